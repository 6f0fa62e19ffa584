// Stand-in for ExoPlayer 2 (not served here): track selection parameters: per-renderer overrides and disabled renderers.
package com.google.android.exoplayer2.trackselection;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.Map;

public final class DefaultTrackSelector {
    private Parameters parameters = new Parameters(new SparseArray<Map>(), new SparseBooleanArray());

    public Parameters getParameters() {
        return parameters;
    }

    public void setParameters(ParametersBuilder builder) {
        parameters = new Parameters(builder.selectionOverrides.clone(), builder.disabled.clone());
    }

    /**
     * In ExoPlayer, Parameters keeps both sparse arrays private behind getters.
     */
    public static final class Parameters {
        public final SparseArray<Map> selectionOverrides;
        public final SparseBooleanArray rendererDisabledFlags;

        Parameters(SparseArray<Map> selectionOverrides, SparseBooleanArray rendererDisabledFlags) {
            this.selectionOverrides = selectionOverrides;
            this.rendererDisabledFlags = rendererDisabledFlags;
        }
    }

    /** selectionOverrides holds each renderer's overrides by track group. */
    public static final class ParametersBuilder {
        public final SparseArray<Map> selectionOverrides;
        final SparseBooleanArray disabled;

        public ParametersBuilder(Parameters parameters) {
            selectionOverrides = parameters.selectionOverrides.clone();
            disabled = parameters.rendererDisabledFlags.clone();
        }

        public ParametersBuilder clearSelectionOverrides(int rendererIndex) {
            selectionOverrides.remove(rendererIndex);
            return this;
        }

        public ParametersBuilder setRendererDisabled(int rendererIndex, boolean disabled) {
            if (disabled) this.disabled.put(rendererIndex, true);
            else this.disabled.delete(rendererIndex);
            return this;
        }
    }

    public static final class SelectionOverride {
        public final int[] tracks;
        public final int groupIndex;

        /**
         * ExoPlayer's constructor takes groupIndex first and keeps a sorted copy of tracks; this
         * one keeps the array as passed, so equals here depends on track order.
         */
        public SelectionOverride(int[] tracks, int groupIndex) {
            this.tracks = tracks;
            this.groupIndex = groupIndex;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof SelectionOverride)) return false;
            SelectionOverride other = (SelectionOverride) o;
            return groupIndex == other.groupIndex && java.util.Arrays.equals(tracks, other.tracks);
        }

        @Override
        public int hashCode() {
            return 31 * groupIndex + java.util.Arrays.hashCode(tracks);
        }
    }
}
