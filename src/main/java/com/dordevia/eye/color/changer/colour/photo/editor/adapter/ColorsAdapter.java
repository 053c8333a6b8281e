/*
 * Shows a list of color swatch images read from the app's assets and reports which one the user
 * taps. Each row's asset path is built from the ColorImages resource folder plus the entry's file
 * path and decoded into a Drawable when the row is bound. The same two parts are passed to
 * ClickListenerInterface on a tap. The image list is read from ColorImages once in the constructor
 * for binding, while the row count re-reads it on every call.
 */
package com.dordevia.eye.color.changer.colour.photo.editor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dordevia.eye.color.changer.colour.photo.editor.R;
import com.dordevia.eye.color.changer.colour.photo.editor.interfaces.ClickListenerInterface;
import com.dordevia.eye.color.changer.colour.photo.editor.model.ColorImages;
import com.dordevia.eye.color.changer.colour.photo.editor.model.Images;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ColorsAdapter extends RecyclerView.Adapter<ColorsAdapter.myHolder> {

    private ColorImages mData;
    private List<Images> mDataImages;
    private ClickListenerInterface clickListener;
    private Context context;

    public ColorsAdapter(Context context, ColorImages colorImages, ClickListenerInterface clickListener) {
        this.context = context;
        this.mData = colorImages;
        this.mDataImages = colorImages.getImages();
        this.clickListener=clickListener;
    }

    @NonNull
    @Override
    public myHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_item, parent, false);
        return new myHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myHolder holder, int position) {
        holder.bindData();
    }

    @Override
    public int getItemCount() {
        // A null image list yields zero rows, so bindData never indexes the cached list in that
        // case.
        if(mData.getImages()!=null){
        return mData.getImages().size();
        }else {
            return 0;
        }
    }

    class myHolder extends RecyclerView.ViewHolder {
        ImageView image;

        myHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }

        public void bindData() {
            // The position is read at bind time and captured by the click listener below, so a tap
            // reports the entry this row was bound to.
            final int position = getAdapterPosition();
            String path = mData.getResourcePath() + "/" + mDataImages.get(position).getFilePath();
            try (InputStream stream = context.getAssets().open(path)) {
                Drawable drawable = Drawable.createFromStream(stream, null);
                image.setImageDrawable(drawable);
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onClick(mData.getResourcePath(),mDataImages.get(position).getFilePath());
                }
            });

        }
    }

}
