/*
 * Lists saved image files in a RecyclerView, mixes in native ad rows, and opens a share, delete or
 * view dialog for each file. getItemCount and getItemViewType apply the same three checks (an ad
 * is loaded, the network is up, IS_GO_PREMIUM is unset), so ad rows land on every fifth position.
 * onBindViewHolder maps the other positions back to file indexes. The dialog's delete action
 * removes entries from the shared file list and calls notifyDataSetChanged, so counts and ad slots
 * are recomputed.
 */
package com.dordevia.eye.color.changer.colour.photo.editor.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dordevia.eye.color.changer.colour.photo.editor.R;
import com.dordevia.eye.color.changer.colour.photo.editor.adapter.viewHolders.UnifiedNativeAdViewHolder;
import com.dordevia.eye.color.changer.colour.photo.editor.manager.AdsManager;
import com.dordevia.eye.color.changer.colour.photo.editor.utils.SharedPrefHelper;
import com.dordevia.eye.color.changer.colour.photo.editor.utils.Utils;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.File;
import java.util.List;
import java.util.Objects;

public class ImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    List<File> fileList;
    List<UnifiedNativeAd> adsList;
    private static final int IMAGE_ITEM_VIEW_TYPE = 0;
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;
    /**
     * Spacing for ad rows: a row is an ad candidate when its position plus one divides evenly by
     * this value, which gives positions 4, 9, 14 and so on.
     */
    private int adInterval = 5;

    public ImagesAdapter(Activity activity, List<File> fileList,List<UnifiedNativeAd>adsList) {
        this.adsList = adsList;
        this.activity = activity;
        this.fileList = fileList;

        // Empty VM policy so file URIs can be shared without a FileUriExposedException
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

    }

    @Override
    public int getItemViewType(int position) {
        // Position 4 gives 5 % 5 == 0, an ad slot, while position 3 gives 4 % 5 and stays an image
        // row. The nested checks mirror getItemCount so that the ad rows counted there are the
        // ones typed here.
        if ((position + 1) % adInterval == 0) {
            if (adsList.size() > 0) {
                if (Utils.isNetworkAvailable(activity)) {
                    if (!SharedPrefHelper.readBoolean(activity, "IS_GO_PREMIUM")) {
                        return UNIFIED_NATIVE_AD_VIEW_TYPE;
                    }
                } else {
                    return IMAGE_ITEM_VIEW_TYPE;
                }

            } else {
                return IMAGE_ITEM_VIEW_TYPE;
            }

        }
        return IMAGE_ITEM_VIEW_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type from getItemViewType picks the layout and holder, and onBindViewHolder
        // later casts back to the matching holder.
        if (viewType == UNIFIED_NATIVE_AD_VIEW_TYPE) {
            View unifiedNativeLayoutView = LayoutInflater.from(
                    parent.getContext()).inflate(R.layout.ad_unified,
                    parent, false);
            return new UnifiedNativeAdViewHolder(unifiedNativeLayoutView);

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_item, parent, false);
            return new MyHolder(view);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
        // The type is recomputed here rather than read from the holder, so it follows the current
        // network and premium state.
        int viewType = getItemViewType(i);
        if (viewType == UNIFIED_NATIVE_AD_VIEW_TYPE) {
            Log.d("Position", "" + i);
            int pos;
            // Chooses which loaded ad fills this slot from the parity of the distance to the file
            // count, which is always 0 or 1. With 10 files, position 4 gives (10 - 4) % 2 = 0 and
            // position 9 gives (10 - 9) % 2 = 1.
            if (i < fileList.size()) {
                pos = (fileList.size() - i) % 2;
            } else {
                pos = (i - fileList.size()) % 2;
            }
            // With only one ad loaded, index 1 becomes 1 - 1 = 0, so the lookup stays inside
            // adsList.
            if (pos >= adsList.size()) {
                pos = pos - adsList.size();
            }
            UnifiedNativeAdViewHolder unifiedNativeAdViewHolder = (UnifiedNativeAdViewHolder) viewHolder;
            AdsManager.getInstance().populateUnifiedNativeAdView(adsList.get(pos),
                    unifiedNativeAdViewHolder.adView);
        } else {
            // Turns the list position into a file index by subtracting the ad rows before it, when
            // the row count holds any. For example, position 6 gives 6 - 7/5 = 5.
            if (getItemCount() > fileList.size()) {
                i = i - (i + 1) / adInterval;
            }

            final MyHolder myHolder = (MyHolder) viewHolder;
            // The corrected index is copied into a final local so the click lambda can capture it.
            // The dialog therefore receives a file index, not an adapter position.
            final int position = i;
            // Each bind decodes the file from disk. If decoding fails, decodeFile returns null and
            // the image view is cleared.
            Bitmap bitmap = BitmapFactory.decodeFile(fileList.get(i).getAbsolutePath());
            myHolder.savedImage.setImageBitmap(bitmap);
            myHolder.itemView.setOnClickListener(view -> showShareDeleteDialog(position));

            myHolder.fileName.setText(fileList.get(i).getName());

        }
    }

    @Override
    public int getItemCount() {
        // Adds one ad row per four files, so 10 files give 10 + 10/4 = 12 rows. Ad rows are
        // counted only with an ad loaded, the network up and not premium, as in getItemViewType.
        if (fileList != null && fileList.size() > 0) {
            if (adsList.size() > 0) {
                if (Utils.isNetworkAvailable(activity)) {
                    if (!SharedPrefHelper.readBoolean(activity, "IS_GO_PREMIUM")) {
                        return fileList.size() + fileList.size() / (adInterval - 1);
                    } else {
                        return fileList.size();
                    }
                } else {
                    return fileList.size();
                }
            } else {
                return fileList.size();
            }

        } else {
            return 0;
        }

    }

    /**
     * Holds the thumbnail and file name views for a saved file row, looked up once when the row is
     * created.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        AppCompatImageView savedImage;
        TextView fileName;

        MyHolder(View view) {
            super(view);
            savedImage = view.findViewById(R.id.saved_image);
            fileName = view.findViewById(R.id.file_name);

        }
    }

    /**
     * Opens a full-screen, untitled dialog with a transparent background. It previews the file at
     * the given fileList index and offers close, share, delete and open actions.
     */
    private void showShareDeleteDialog(final int position) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.gallery_share_dialog_layout);
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        final AppCompatImageView imageView = dialog.findViewById(R.id.image);
        Bitmap myBitmap = BitmapFactory.decodeFile(fileList.get(position).getAbsolutePath());
        imageView.setImageBitmap(myBitmap);

        dialog.findViewById(R.id.close_dialog).setOnClickListener(view -> dialog.dismiss());
        dialog.findViewById(R.id.share_gallery_image).setOnClickListener(view -> {
            dialog.dismiss();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            // Shares the decoded bitmap through Utils.getLocalBitmapUri rather than the file
            // itself. It then shows an interstitial only when online and not premium.
            intent.putExtra(Intent.EXTRA_STREAM, Utils.getLocalBitmapUri(myBitmap, activity));
            activity.startActivity(Intent.createChooser(intent, "Share Image"));
            if (Utils.isNetworkAvailable(activity)) {
                if(!SharedPrefHelper.readBoolean(activity,"IS_GO_PREMIUM")){
                    AdsManager.getInstance().showInterstitialAd(activity.getString(R.string.Eye_Color_Int_Main_Menu));
                }
            }
        });
        dialog.findViewById(R.id.delete_gallery_image).setOnClickListener(view -> {
            dialog.dismiss();
            // Besides the file itself, this deletes a file in DCIM/EyeColorChanger whose name has
            // front_card swapped for back_card. A name without front_card is left unchanged by the
            // replace.
            String fileName = fileList.get(position).getName().replace("front_card", "back_card");
            String fileFullPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/EyeColorChanger/" + fileName;
            new File(fileFullPath).delete();
            fileList.get(position).delete();
            // Removing by index shifts later files down. notifyDataSetChanged then rebinds every
            // row, because both the row count and the ad slots depend on the file count.
            fileList.remove(position);
            notifyDataSetChanged();
            if (Utils.isNetworkAvailable(activity)) {
                if(!SharedPrefHelper.readBoolean(activity,"IS_GO_PREMIUM")){
                    AdsManager.getInstance().showInterstitialAd(activity.getString(R.string.Eye_Color_Int_Main_Menu));
                }
            }
        });
        dialog.findViewById(R.id.open_gallery_image).setOnClickListener(view -> {
            dialog.dismiss();
            File newFile = fileList.get(position);
            Uri contentUri;
            // From API 24 (N), the file is exposed through the FileProvider authority formed by
            // the package name plus .frame.provider. Older versions pass the raw path parsed as a
            // Uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                contentUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".frame.provider", newFile);
            } else {
                contentUri = Uri.parse(newFile.getAbsolutePath());
            }

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(contentUri, "image/*");
            // Lets the receiving viewer read the content URI handed out by the FileProvider.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
            if (Utils.isNetworkAvailable(activity)) {
                if(!SharedPrefHelper.readBoolean(activity,"IS_GO_PREMIUM")){
                    AdsManager.getInstance().showInterstitialAd(activity.getString(R.string.Eye_Color_Int_Main_Menu));
                }
            }
        });
        dialog.show();
    }

}
