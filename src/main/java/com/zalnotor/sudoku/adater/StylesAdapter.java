/*
 * The saved theme index is read once in the constructor; each bind colours an item from the two
 * arrays at its position, and a click saves the new index, rebinds every item so the frame moves,
 * and then calls the listener.
 */
package com.zalnotor.sudoku.adater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.waitou.widget_lib.SquareRelativeLayout;
import com.zalnotor.sudoku.databinding.ItemThemeBinding;
import com.zalnotor.sudoku.huawei.R;

import kotlin.jvm.functions.Function1;

/**
 * The three play screen themes: 0 default, 1 paper, 2 night. Each item shows the theme's title
 * bar colour over its board colour, in a frame that is blue for the picked one.
 */
public class StylesAdapter extends RecyclerView.Adapter<StylesAdapter.ThemeHolder> {
    /**
     * Indexed by adapter position, so both arrays need at least getItemCount entries; position 1
     * takes the paper colours.
     */
    public static final int[] titleColors = {R.color.default_title_bg, R.color.paper_title_bg, R.color.night_title_bg};
    public static final int[] boardColors = {R.color.default_backgroundColor, R.color.paper_backgroundColor, R.color.night_backgroundColor};
    public final Context context;
    /**
     * A saved value outside 0 to 2 leaves no item framed as picked.
     */
    public int selectedPosition;
    /**
     * Called with the picked position as an Integer.
     */
    public Function1 onThemeSelectedListener;

    public StylesAdapter(Context context) {
        this.context = context;
        selectedPosition = PreferenceManager.getDefaultSharedPreferences(context).getInt("key_default_theme_position", 0);
    }

    @NonNull
    @Override
    public ThemeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item layout's root must be a SquareRelativeLayout or this cast fails; it is passed
        // as both the binding root and its square layout.
        SquareRelativeLayout root = (SquareRelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_theme, parent, false);
        return new ThemeHolder(new ItemThemeBinding(root, root,
                root.findViewById(R.id.first_rect_view), root.findViewById(R.id.second_rect_view)));
    }

    @Override
    public void onBindViewHolder(@NonNull ThemeHolder holder, final int position) {
        ItemThemeBinding binding = holder.binding;
        binding.firstRectView.setColor(context.getResources().getColor(titleColors[position]));
        binding.secondRectView.setColor(context.getResources().getColor(boardColors[position]));
        binding.squareLayout.setBackgroundResource(position == selectedPosition ? R.color.default_textColor : R.color.default_lineColor);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background.
                PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("key_default_theme_position", position).apply();
                selectedPosition = position;
                // A full rebind is needed because the previously picked item must lose its frame
                // too.
                notifyDataSetChanged();
                if (onThemeSelectedListener != null) {
                    // The position is boxed to an Integer by this call.
                    onThemeSelectedListener.invoke(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return 3;
    }

    public static final class ThemeHolder extends RecyclerView.ViewHolder {
        public final ItemThemeBinding binding;

        public ThemeHolder(ItemThemeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
