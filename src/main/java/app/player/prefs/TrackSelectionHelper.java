package app.player.prefs;

import android.util.Log;

import b.e.b.c.i.L;
import b.e.b.c.i.N;
import b.e.b.c.k.f_2;
import b.e.b.c.k.j;
import b.e.b.c.k.n;
import b.e.b.c.n.E;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class TrackSelectionHelper {
    public final f_2 trackSelector;
    public j.a_2 mappedInfo;
    public int currentRenderer;
    public boolean[] trackEnabled;
    public N trackGroups;
    public boolean overrideFlag;
    public f_2.e_2 selectionOverride;
    public final n.b_2 listener;
    public ArrayList<String> trackNames;

    public TrackSelectionHelper(f_2 trackSelector, n.b_2 listener) {
        this.trackSelector = trackSelector;
        this.listener = listener;
    }

    /**
     * Method will provide the available bitrate options for video quality
     */
    public ArrayList<String> getBitrateOptions(j.a_2 mappedInfo) {
        // Each call works on renderer 0 and resets overrideFlag to false.
        currentRenderer = 0;
        overrideFlag = false;
        this.mappedInfo = mappedInfo;

        trackGroups = this.mappedInfo.c[currentRenderer];
        trackEnabled = new boolean[trackGroups.b];
        for (int i = 0; i < trackGroups.b; i++) {

            // The checks short-circuit, so mappedInfo.a is not called when listener is null. An
            // entry is true only when that call returns non-zero and the group holds more than one
            // entry.
            trackEnabled[i] =
                    listener != null
                            && mappedInfo.a(currentRenderer, i, false) != 0
                            && trackGroups.c[i].a > 1;
        }

        ArrayList<Integer> bitrateList = new ArrayList<>();

        for (int i = 0; i < trackGroups.b; i++) {
            L trackGroup = trackGroups.c[i];
            for (int j = 0; j < trackGroup.a; j++) {
                bitrateList.add(trackGroup.b_4[j].e);
            }
        }

        // Index 0 holds "0", which selectBitrate treats as clearing the override. After it come
        // the e values of every group in order, with duplicates kept. For example, groups with e
        // values {800000, 1500000} and {800000} give ["0", "800000", "1500000", "800000"]. An
        // entry whose e is 0 also shows as "0".
        trackNames = new ArrayList<>();
        trackNames.add("0");
        for (Integer bitrate : bitrateList) {
            trackNames.add(String.valueOf(bitrate));
        }

        return trackNames;
    }

    /**
     * getBitrateOptions must run first; while trackNames is null this call does nothing. Any
     * non-numeric value other than "0" makes parseInt throw NumberFormatException.
     */
    public void selectBitrate(String selectedBitrate) {
        Log.e("TrackSelection", "Bitrate selected: " + selectedBitrate);
        if (trackNames != null && selectedBitrate != null) {
            final f_2.c_2 builder = trackSelector.f.get();
            f_2.d_2 parameters;
            if (selectedBitrate.equalsIgnoreCase("0")) {
                selectionOverride = null;
                parameters = new f_2.d_2(f_2.c_2.f);
            } else {
                int bitrate = Integer.parseInt(selectedBitrate);
                // Every group is searched, matching the list built by getBitrateOptions.
                int groupIndex = -1;
                int groupPos = -1;
                // The loops have no break, so when values repeat, the last matching position wins.
                for (int g = 0; g < trackGroups.b; g++) {
                    L trackGroup = trackGroups.c[g];
                    for (int j = 0; j < trackGroup.a; j++) {
                        if (trackGroup.b_4[j].e == bitrate) {
                            groupIndex = g;
                            groupPos = j;
                        }
                    }
                }
                if (groupPos != -1) {
                    selectionOverride = new f_2.e_2(groupIndex, groupPos); //group holding the match
                    parameters = builder.a();
                    Map<N, f_2.e_2> overrides = parameters.x.get(currentRenderer);
                    if (overrides == null) {
                        // We didn't have an override for this renderer before. Create one.
                        overrides = new HashMap<>();
                        parameters.x.put(currentRenderer, overrides);
                    }
                    // See whether there is already an override for the selection group.
                    f_2.e_2 override = overrides.get(trackGroups);
                    // An equal entry that is already present is left as it is.
                    if (!overrides.containsKey(trackGroups) || !E.a(override, selectionOverride)) {
                        overrides.put(trackGroups, selectionOverride);
                    }
                    // See whether there still is an override for the renderer.
                    boolean haveOverrides = parameters.y.get(currentRenderer);
                    if (haveOverrides != overrideFlag) {
                        if (overrideFlag) {
                            // We didn't have an override and we need one.
                            parameters.y.put(currentRenderer, true);
                        } else {
                            // We had an override but need to clear it.
                            parameters.y.delete(currentRenderer);
                        }
                    }
                } else {
                    selectionOverride = null;
                    parameters = new f_2.d_2(f_2.c_2.f);
                }
            }
            trackSelector.a(parameters.a());
        }
    }

}
