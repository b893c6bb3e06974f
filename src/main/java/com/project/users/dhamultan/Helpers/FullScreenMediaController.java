/*
 * Subclasses MediaController without adding behaviour; its one constructor only passes the context
 * to the base class.
 */
package com.project.users.dhamultan.Helpers;

import android.content.Context;
import android.widget.MediaController;

/**
 * The media controller of FullScreenVideoActivity.
 */
public class FullScreenMediaController extends MediaController {

    public FullScreenMediaController(Context context) {
        super(context);
    }
}
