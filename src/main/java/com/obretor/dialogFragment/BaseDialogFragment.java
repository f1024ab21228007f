package com.obretor.dialogFragment;

import android.support.v4.app.DialogFragment;

/**
 * Base of the app's dialog fragments; subclasses set their own style, window and views.
 */
public class BaseDialogFragment extends DialogFragment {
}
