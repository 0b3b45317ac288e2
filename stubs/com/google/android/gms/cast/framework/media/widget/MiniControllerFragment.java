// Stand-in for the Cast framework's MiniControllerFragment (its view shows only during a cast session).
// No cast device is ever found: the cast state stays "no devices", and there is never a session.
package com.google.android.gms.cast.framework.media.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.cast.framework.CastContext;

public class MiniControllerFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new FrameLayout(inflater.getContext());
        boolean casting = CastContext.getSharedInstance(inflater.getContext()).getSessionManager().getCurrentCastSession() != null;
        view.setVisibility(casting ? View.VISIBLE : View.GONE);
        return view;
    }
}
