package com.app.base.main;

import androidx.fragment.app.Fragment;

/** The empty page the home screen's tab factory gives for a tab index it does not know. */
public final class PlaceholderFragment extends Fragment {
}
