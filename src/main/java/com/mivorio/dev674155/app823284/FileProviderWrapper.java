package com.mivorio.dev674155.app823284;

import android.support.v4.content.FileProvider;

/**
 * Inherits FileProvider unchanged; its paths come from manifest metadata.
 */
public class FileProviderWrapper extends FileProvider {
    // This is just a subclass of Android Support FileProvider
}
