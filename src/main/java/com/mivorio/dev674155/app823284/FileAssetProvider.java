/*
 * Serves files bundled in the app's assets through a read-only content provider, so other apps can
 * receive a content URI for a photo. The URI path without its leading slash is used as the asset
 * path. query answers with a single row holding the last path segment as name and data, a size
 * when one can be read, and a fixed JPEG type. openAssetFile and openTypedAssetFile return a
 * descriptor from the asset manager, which onCreate fetches once for every later call. Insert,
 * update and delete change nothing.
 */
package com.mivorio.dev674155.app823284;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider
{
    /**
     * Set in onCreate and used by every lookup below.
     */
    private AssetManager assets;

    @Override
    public boolean onCreate()
    {
        assets = getContext().getAssets();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {

        long fileSize = 0;
        // Drops the leading slash, so a URI path such as /Gallery208746/gallery_8/b.jpg becomes
        // the asset path Gallery208746/gallery_8/b.jpg.
        String path = uri.getPath().substring(1);

        if (path != null)
        {
            try {
                // openFd gives a descriptor only for assets stored uncompressed in the package; an
                // IOException for a missing or compressed asset leaves fileSize at 0.
                AssetFileDescriptor descr = assets.openFd(path);
                if (descr != null) {
                    fileSize = descr.getLength();
                    try {
                        // The descriptor was opened only to read its length, so it is closed at
                        // once; a failure to close does not affect the size already read.
                        descr.close();
                    } catch (IOException ioe) {
                        // do nothing
                    }
                }
            } catch (IOException ioe) {
            }
        }


        String[] columns;

        // A size of 0 means "unknown", so the SIZE column is left out entirely rather than
        // reported as zero.
        if (fileSize == 0) {
            columns =
                    new String[]{
                            MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE,
                            MediaStore.MediaColumns.DATA
                    };
        } else {
            columns =
                    new String[]{
                            MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE,
                            MediaStore.MediaColumns.MIME_TYPE,
                            MediaStore.MediaColumns.DATA
                    };
        }


        MatrixCursor c = new MatrixCursor(columns);
        if (fileSize == 0) {
            // Name and data columns both carry the last path segment, e.g. b.jpg, and the type is
            // image/jpeg whatever the asset is.
            c.addRow(new Object[]{uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()});
        } else {
            c.addRow(new Object[]{uri.getLastPathSegment(), fileSize, "image/jpeg", uri.getLastPathSegment()});
        }

        return c;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException
    {
        return null;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException
    {
        String rawPath = uri.getPath();
        // Same path mapping as query; an asset that cannot be opened is reported as
        // FileNotFoundException with a localized message naming the URI.
        String path = rawPath.substring(1);
        if (null == path)
        {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }

        AssetFileDescriptor descr = null;
        try
        {
            descr=assets.openFd(path);
        }
        catch (IOException e)
        {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
        return descr;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException
    {
        String rawPath = uri.getPath();
        // mimeTypeFilter and opts are not used; the result is the same descriptor openAssetFile
        // would return.
        String path = rawPath.substring(1);
        if (null == path)
        {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }

        AssetFileDescriptor descr = null;
        try
        {
            descr=assets.openFd(path);
        }
        catch (IOException e)
        {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
        return descr;
    }

    private static String buildErrorMessage(Uri uri)
    {
        // Formats a string resource with the URI as its argument, through the application
        // singleton because this static method has no context of its own.
        String message = MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
        return message;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri)
    {
        // Every URI reports image/jpeg, matching the type given in query.
        return "image/jpeg";
    }
}
