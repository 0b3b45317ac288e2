// Stand-in for the Cast framework's MiniControllerFragment (an empty fragment).
// No cast device is ever found: the cast state stays "no devices", and there is never a session.
package com.google.android.gms.cast.framework.media.widget;

import androidx.fragment.app.Fragment;

public class MiniControllerFragment extends Fragment {
}
