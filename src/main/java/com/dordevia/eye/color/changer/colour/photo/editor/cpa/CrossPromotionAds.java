/*
 * Reads cross-promotion records once from Firebase Realtime Database, under a node named after
 * this app's package, and hands them to a LoadImageListener. Nothing is fetched until
 * getApplicationAd is called. Results are collected into nodeModelList, which is cleared and
 * refilled on each read.
 */
package com.dordevia.eye.color.changer.colour.photo.editor.cpa;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class CrossPromotionAds {
    public Context mContext;
    public DatabaseReference databaseReference = null;
    public String applicationId;
    public LoadImageListener mLoadImageListener;
    public String TAG = CrossPromotionAds.class.getSimpleName();
    ArrayList<NodeModel> nodeModelList = new ArrayList<>();

    public CrossPromotionAds(Context context, LoadImageListener mLoadImageListener) {
        this.mContext = context;
        this.mLoadImageListener = mLoadImageListener;
        this.applicationId = mContext.getPackageName();

    }

    public void getApplicationAd() {
        // Firebase keys cannot contain dots, so a package such as com.example.app becomes
        // com_example_app. The result overwrites applicationId, and later calls leave it
        // unchanged.
        applicationId = applicationId.replace(".", "_");
        databaseReference = FirebaseDatabase.getInstance().getReference().child(applicationId);

        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                nodeModelList.clear();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    NodeModel nodeModel = snapshot.getValue(NodeModel.class);
                    nodeModelList.add(nodeModel);
                }
                // The listener is called even when the node has no children, and then receives an
                // empty list.
                if (mLoadImageListener != null && nodeModelList != null) {
                    mLoadImageListener.imageLoaded(nodeModelList);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
    }

    /**
     * Rejects null and any destroyed or finishing Activity. Any other non-null context passes.
     */
    public static boolean isValidContextForGlide(final Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }

    public interface LoadImageListener {
        void imageLoaded(ArrayList<NodeModel> nodeModelList);
    }

}
