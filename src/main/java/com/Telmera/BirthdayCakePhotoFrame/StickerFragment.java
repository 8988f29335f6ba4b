/*
 * Builds the sticker panel of the editor: two horizontal lists of sticker thumbnails fed by online
 * data, and a toggleable vertical seek bar that sets the opacity of the active sticker. Stickers
 * live as StickerImageView children of the shared static WorkSpace.layerStickers; the seek bar
 * reads from and writes to whichever child first reports isActive, and every new sticker takes the
 * bar's current opacity. onStart starts a FetchOnlineData request with this fragment as the
 * AvailableBirthdayList callback, and onDataAvailable installs a ThumbImageViewAdapter whose
 * clicks come back through rvOnItemClick to add stickers.
 */
package com.Telmera.BirthdayCakePhotoFrame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Telmera.BirthdayCakePhotoFrame.birthdays.adapter.RvOnItemClickListener;
import com.Telmera.BirthdayCakePhotoFrame.birthdays.adapter.ThumbImageViewAdapter;
import com.Telmera.BirthdayCakePhotoFrame.birthdays.model.images.BirthdayImages;
import com.Telmera.BirthdayCakePhotoFrame.classes.StickerImageView;
import com.Telmera.BirthdayCakePhotoFrame.classes.VerticalSeekBar;
import com.Telmera.BirthdayCakePhotoFrame.effect.utils.Utils;
import com.Telmera.BirthdayCakePhotoFrame.util.AvailableBirthdayList;
import com.Telmera.BirthdayCakePhotoFrame.util.FetchOnlineData;

import java.util.ArrayList;
import java.util.List;

public class StickerFragment extends Fragment implements RvOnItemClickListener, AvailableBirthdayList {
    private static final String TAG = "StickerFragment";
    ImageButton imageButtonStickerOpacity;
    LinearLayoutManager layoutManagerCards;
    LinearLayoutManager layoutManagerSubCards;
    RecyclerView rvCards;
    RecyclerView rvSubCards;
    VerticalSeekBar seekBarStickerOpacity;
    private View view;
    LayoutInflater rowInflator = null;
    View rowView = null;
    int stickergroup = 0;
    List groupButtons = new ArrayList();

    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        this.view = layoutInflater.inflate(R.layout.abm_fragment_sticker, viewGroup, false);
        this.rowInflator = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.rowView = this.rowInflator.inflate(R.layout.row_grid, null);
        this.rvCards = this.view.findViewById(R.id.rlSticker);
        this.rvSubCards = this.view.findViewById(R.id.rlSubSticker);
        // Both lists scroll horizontally; rvSubCards gets no adapter here and is handed to
        // ThumbImageViewAdapter in onDataAvailable.
        this.layoutManagerCards = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        this.rvCards.setLayoutManager(this.layoutManagerCards);
        this.layoutManagerSubCards = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        this.rvSubCards.setLayoutManager(this.layoutManagerSubCards);
        this.imageButtonStickerOpacity = this.view.findViewById(R.id.imageButtonStickerOpacity);
        this.seekBarStickerOpacity = this.view.findViewById(R.id.seekBarStickerOpacity);
        this.seekBarStickerOpacity.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            // Maps progress to alpha as progress divided by max, so 30 of 100 gives 0.3, and
            // applies it only to the first active sticker, stopping there; exceptions, such as
            // layerStickers still being null, are printed and ignored.
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                try {
                    for (int i2 = 0; i2 < WorkSpace.layerStickers.getChildCount(); i2++) {
                        View childAt = WorkSpace.layerStickers.getChildAt(i2);
                        if (childAt instanceof StickerImageView) {
                            StickerImageView stickerImageView = (StickerImageView) childAt;
                            if (stickerImageView.isActive()) {
                                stickerImageView.setAlpha(((float) i) / ((float) seekBar.getMax()));
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        this.imageButtonStickerOpacity.setSelected(false);
        // The button starts unselected and each click flips it: selected means the bar is visible
        // and enabled, unselected means invisible and disabled.
        this.imageButtonStickerOpacity.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                StickerFragment.this.imageButtonStickerOpacity.setSelected(!StickerFragment.this.imageButtonStickerOpacity.isSelected());
                if (StickerFragment.this.imageButtonStickerOpacity.isSelected()) {
                    StickerFragment.this.seekBarStickerOpacity.setVisibility(View.VISIBLE);
                    StickerFragment.this.seekBarStickerOpacity.setEnabled(true);
                    return;
                }
                StickerFragment.this.seekBarStickerOpacity.setVisibility(View.INVISIBLE);
                StickerFragment.this.seekBarStickerOpacity.setEnabled(false);
            }
        });
        Utils.trackEvent("CollageActivity", "Sticker_Fragment");
        return this.view;
    }

    public void onStart() {
        super.onStart();
        // Data is requested only while online; offline, this call never leads to onDataAvailable.
        if (Utils.isOnline(getActivity())) {
            new FetchOnlineData(getActivity(), "stickers", getActivity().getResources().getString(R.string.url_sticker), "stickers.json", this);
        }
        try {
            // Syncs the bar to the first active sticker's alpha, so getMyAlpha 0.4 with max 100
            // gives progress 40; a changed progress also fires onProgressChanged, which writes
            // that same 40/100 back to the sticker.
            if (WorkSpace.layerStickers != null) {
                for (int i = 0; i < WorkSpace.layerStickers.getChildCount(); i++) {
                    View childAt = WorkSpace.layerStickers.getChildAt(i);
                    if (childAt instanceof StickerImageView) {
                        StickerImageView stickerImageView = (StickerImageView) childAt;
                        if (stickerImageView.isActive()) {
                            this.seekBarStickerOpacity.setProgress((int) (stickerImageView.getMyAlpha() * ((float) this.seekBarStickerOpacity.getMax())));
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onActivityResult(int i, int i2, Intent intent) {
        // Only result code 8 with data is handled, whatever the request code; the new sticker
        // loads from the fullImagePath extra at the bar's current opacity.
        if (i2 == 8 && intent != null) {
            StickerImageView stickerImageView = new StickerImageView(getActivity(), intent.getStringExtra("fullImagePath"));
            stickerImageView.setAlpha(((float) this.seekBarStickerOpacity.getProgress()) / ((float) this.seekBarStickerOpacity.getMax()));
            WorkSpace.layerStickers.addView(stickerImageView);
        }
        super.onActivityResult(i, i2, intent);
    }

    /**
     * Moves the bar to an alpha from 0 to 1 scaled by the bar's max; the null check covers calls
     * made before onCreateView has found the bar.
     */
    public void setOpacitySeekBar(float f) {
        if (this.seekBarStickerOpacity != null) {
            this.seekBarStickerOpacity.setProgress((int) (f * ((float) this.seekBarStickerOpacity.getMax())));
        }
    }

    public void rvOnItemClick(String str) {
        WorkSpace.resetAllStickerActive();
        // The thumbnail path becomes the full image path by replacing every occurrence of small
        // with big, so stickers/small/a.png becomes stickers/big/a.png.
        StickerImageView stickerImageView = new StickerImageView(getActivity(), str.replace("small", "big"));
        stickerImageView.setAlpha(((float) this.seekBarStickerOpacity.getProgress()) / ((float) this.seekBarStickerOpacity.getMax()));
        WorkSpace.layerStickers.addView(stickerImageView);
    }

    public void onDataAvailable(ArrayList<BirthdayImages> arrayList) {
        // An empty list leaves the current adapter in place; otherwise rvCards gets a new adapter
        // that also receives rvSubCards and this fragment as its click listener.
        if (arrayList.size() > 0) {
            this.rvCards.setAdapter(new ThumbImageViewAdapter(getContext(), arrayList, this.rvSubCards, this));
        }
    }
}
