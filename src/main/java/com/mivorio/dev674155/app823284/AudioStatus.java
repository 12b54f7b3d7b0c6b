/*
 * Names the states an audio service can report, as a nested enum.
 */
package com.mivorio.dev674155.app823284;

public class AudioStatus {
    /** The states an audio service reports. */
    public enum State {
        Paused,
        Preparing,
        Playing,
        Stopped
    }
}
