/*
 * A preference row that inflates the preference_icon layout and can show a drawable in its icon
 * view. The drawable appears only if loadIcon has been called before the row is bound; otherwise
 * the layout's own image stays.
 */
package cn.elrimex.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.elrimex.livewallpaper.fire.R;

public class IconPreferenceScreen extends Preference {
    private Drawable icon;

    public IconPreferenceScreen(Context context) {
        this(context, null, 0);
    }

    public IconPreferenceScreen(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setLayoutResource(R.layout.preference_icon);
    }

    public IconPreferenceScreen(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutResource(R.layout.preference_icon);
    }

    public final void loadIcon(Context context) {
        this.icon = context.getResources().getDrawable(R.drawable.death5_icon);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);

        ImageView imageView = (ImageView) view.findViewById(R.id.icon);
        // If loadIcon was never called, or the layout has no icon view, the image is left
        // untouched.
        if (imageView != null && icon != null) {
            imageView.setImageDrawable(icon);
        }
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        LayoutInflater li = LayoutInflater.from(getContext());
        // Inflating with a null parent means the root element's layout_ attributes are not
        // applied.
        return li.inflate(R.layout.preference_icon, null);
    }
}
