/*
 * Binds a private copy of the row list to a RecyclerView with a vertical linear layout. Photo rows
 * decode their head image as a thumbnail, prefix face and social tags to the name and carry a
 * check box. Every other row type shares one text layout with an optional button. User actions go
 * to AdapterListener, which is checked for null at each event because release clears it.
 */
package com.special.picturerecovery.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.special.picturerecovery.FaceDetector;
import com.special.picturerecovery.R;
import com.special.picturerecovery.ScanController;
import com.special.picturerecovery.data.Photo;
import com.special.picturerecovery.data.PhotoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo list: photo rows, and rows of text for the header and the states. A state row's
 * button asks for permission (no permission) or refreshes (error).
 */
public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Longer side a row's image is decoded at.
    private static final int THUMB_SIDE = 256;

    public interface AdapterListener {
        // A photo's check went from oldState to newState (0 unchecked, 1 checked).
        void onStateChanged(int oldState, int newState);

        void onRefresh();

        void onRequestPermission();

        void onItemLongClick(Photo item);

        void onItemClick(Photo item);
    }

    private final Context context;
    /**
     * Swapped for a copy in setItems, so later changes to the caller's list do not reach the rows.
     */
    private List<PhotoItem> items = new ArrayList<>();
    private AdapterListener listener;

    public PhotoAdapter(ScanController controller, Context context) {
        this.context = context;
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(this);
    }

    public void setItems(List<PhotoItem> items) {
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @NonNull
    public PhotoItem getItem(int position) {
        return items.get(position);
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    public void release() {
        // With the listener gone, clicks on rows still on screen do nothing until a new one is
        // set.
        listener = null;
        setItems(new ArrayList<PhotoItem>());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Header, loading, empty, error and no-permission rows all share view type 1.
        return items.get(position).type == PhotoItem.TYPE_PHOTO ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == 0 ? R.layout.item_picturerecovery_photo : R.layout.item_picturerecovery_state;
        // Anonymous subclass, since RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        final PhotoItem item = items.get(position);
        if (!(item instanceof Photo)) {
            ((TextView) view.findViewById(R.id.picturerecovery_state_text)).setText(item.text);
            Button button = view.findViewById(R.id.picturerecovery_state_button);
            // Header, loading and empty rows hide the button.
            button.setVisibility(item.type == PhotoItem.TYPE_NO_PERMISSION || item.type == PhotoItem.TYPE_ERROR
                    ? View.VISIBLE : View.GONE);
            // Error rows offer refresh, and no-permission rows offer a grant.
            button.setText(item.type == PhotoItem.TYPE_ERROR ? R.string.picturerecovery_refresh
                    : R.string.picturerecovery_grant);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // listener is read at click time, not at bind time.
                    if (listener == null) {
                        return;
                    }
                    if (item.type == PhotoItem.TYPE_ERROR) {
                        listener.onRefresh();
                    } else {
                        listener.onRequestPermission();
                    }
                }
            });
            return;
        }
        final Photo photo = (Photo) item;
        // headPath is either a cut-out head or, for a photo made by PhotoFactory, the photo file
        // itself; it is decoded on the binding thread at each bind.
        Bitmap thumb = FaceDetector.decode(photo.headPath, THUMB_SIDE, Bitmap.Config.ARGB_8888);
        ImageView image = view.findViewById(R.id.picturerecovery_photo_image);
        if (thumb != null) {
            image.setImageBitmap(thumb);
        } else {
            // Also replaces the previous photo's image when a recycled row's decode fails.
            image.setImageResource(R.drawable.picturerecovery_placeholder);
        }
        // Example: a face photo in a social folder shows both tags before its file name.
        String tags = (photo.hasFace ? context.getString(R.string.picturerecovery_tag_face) : "")
                + (photo.isSocial ? context.getString(R.string.picturerecovery_tag_social) : "");
        ((TextView) view.findViewById(R.id.picturerecovery_photo_name)).setText(tags + photo.text);
        CheckBox check = view.findViewById(R.id.picturerecovery_photo_check);
        // The old listener is removed before setChecked; otherwise a recycled row would report a
        // change for the photo it showed before and overwrite that photo's selected flag.
        check.setOnCheckedChangeListener(null);
        check.setChecked(photo.selected);
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                photo.selected = checked;
                if (listener != null) {
                    // Checking reports 0 to 1, and unchecking reports 1 to 0.
                    listener.onStateChanged(checked ? 0 : 1, checked ? 1 : 0);
                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(photo);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(photo);
                }
                // Returning true consumes the long press, so onClick does not fire as well.
                return true;
            }
        });
    }
}
