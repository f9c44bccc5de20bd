/*
 * Inflates the about layout and fills its logo, a name-and-version line and three text rows from
 * resources, keeping no state between calls.
 */
package com.solrivik.writesinhalaalphabet.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solrivik.writesinhalaalphabet.R;

/**
 * About screen: the app's name and version, its website, support mail and privacy policy.
 */
public class AboutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false leaves attaching the view to container to the fragment manager.
        View view = inflater.inflate(R.layout.fragment_about, container, false);

        // Stays empty when the package lookup fails, so the line then reads the app name and
        // "Version" with nothing after it.
        String versionName = "";
        try {
            // Flags 0 asks only for the basic package info, which is enough to read versionName.
            versionName = requireContext().getPackageManager()
                    .getPackageInfo(requireContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ((ImageView) view.findViewById(R.id.logo_img)).setImageResource(R.drawable.logo);
        ((TextView) view.findViewById(R.id.version_txt))
                .setText(getString(R.string.app_name) + "\nVersion " + versionName);
        ((TextView) view.findViewById(R.id.website_txt)).setText(R.string.website);
        ((TextView) view.findViewById(R.id.mail_txt)).setText(R.string.support_mail);
        ((TextView) view.findViewById(R.id.privacy_txt)).setText(R.string.privacy_policy);
        return view;
    }
}
