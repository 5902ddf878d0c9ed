// Stands in for the onboarding library com.chyrta.onboarder (not served by a registry): one page,
// its image above its text.
package com.chyrta.onboarder;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class OnboarderFragment extends Fragment {

    static OnboarderFragment newInstance(OnboarderPage page) {
        Bundle args = new Bundle();
        args.putInt("image", page.imageResourceId);
        args.putString("text", page.description);
        args.putInt("text_color", page.descriptionColor);
        OnboarderFragment fragment = new OnboarderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        ImageView image = new ImageView(requireContext());
        image.setImageResource(args.getInt("image"));
        layout.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0, 1));
        TextView text = new TextView(requireContext());
        text.setText(args.getString("text"));
        text.setGravity(Gravity.CENTER);
        text.setTextSize(18);
        text.setPadding(0, padding, 0, 0);
        if (args.getInt("text_color") != 0) {
            text.setTextColor(ContextCompat.getColor(requireContext(), args.getInt("text_color")));
        }
        layout.addView(text);
        return layout;
    }
}
