/*
 * A Parcelable with no fields, so it travels in an intent only as a marker of the paused audio.
 */
package com.mivorio.dev674155.app823284;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The audio an audio service reports as paused, handed over in its broadcast.
 */
public class AudioItem implements Parcelable {

    public static final Parcelable.Creator<AudioItem> CREATOR = new Parcelable.Creator<AudioItem>() {
        @Override
        public AudioItem createFromParcel(Parcel in) {
            // Nothing is written, so nothing is read; each unparcelled item is a new empty one.
            return new AudioItem();
        }

        @Override
        public AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
