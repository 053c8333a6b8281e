/*
 * Each tab is one of these fragments. newInstance stores the tab index in the arguments.
 * onCreateView lists the asset folders under "eyes", picks the folder at that index, and lists its
 * files into a three-column grid whose taps are forwarded to EventBus.
 */
package com.dordevia.eye.color.changer.colour.photo.editor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordevia.eye.color.changer.colour.photo.editor.adapter.ColorsAdapter;
import com.dordevia.eye.color.changer.colour.photo.editor.model.ClickListener;
import com.dordevia.eye.color.changer.colour.photo.editor.model.ColorImages;
import com.dordevia.eye.color.changer.colour.photo.editor.model.Images;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * A grid of the iris images of one tab. The tabs' asset folders under "eyes", in name order, match
 * the indices 0 to 12. A tap posts a ClickListener event on EventBus.
 */
public class ColorListFragment extends Fragment {

    public static ColorListFragment newInstance(int index) {
        ColorListFragment fragment = new ColorListFragment();
        Bundle args = new Bundle();
        // The arguments survive recreation of the fragment, so the index is read back from them
        // rather than from a field.
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        try {
            // An entry is a folder, or on some hosts a path inside one: its first part names the folder.
            TreeSet<String> folders = new TreeSet<>();
            for (String entry : requireContext().getAssets().list("eyes")) {
                folders.add(entry.split("/")[0]);
            }
            // The index must be below the folder count. Example: folders A and B with index 1 give
            // "eyes/B".
            String resourcePath = "eyes/" + new ArrayList<>(folders).get(getArguments().getInt("index"));
            List<Images> images = new ArrayList<>();
            for (String file : requireContext().getAssets().list(resourcePath)) {
                // Only the file name is kept, because ColorImages carries the folder.
                images.add(new Images(file));
            }
            recyclerView.setAdapter(new ColorsAdapter(getContext(), new ColorImages(resourcePath, images),
                    (path, file) -> EventBus.getDefault().post(new ClickListener(path, file))));
        } catch (IOException e) {
            // On failure the grid is returned without an adapter and stays empty.
            e.printStackTrace();
        }
        return recyclerView;
    }
}
