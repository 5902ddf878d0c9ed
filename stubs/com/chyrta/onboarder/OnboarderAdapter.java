// Stands in for the onboarding library com.chyrta.onboarder (not served by a registry): the
// pager adapter that shows one OnboarderFragment per page.
package com.chyrta.onboarder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class OnboarderAdapter extends FragmentStatePagerAdapter {
    private final List pages;

    public OnboarderAdapter(List pages, FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return OnboarderFragment.newInstance((OnboarderPage) pages.get(position));
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
