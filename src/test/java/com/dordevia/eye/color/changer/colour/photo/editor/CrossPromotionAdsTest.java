/*
 * Stores two empty entries under this app's key and one under another key in the in-memory
 * database, then asks CrossPromotionAds for its ads and counts what its listener receives. The
 * count is checked right after getApplicationAd returns, so the entries have to reach the listener
 * within that call.
 */
package com.dordevia.eye.color.changer.colour.photo.editor;

import static org.junit.Assert.assertEquals;

import com.dordevia.eye.color.changer.colour.photo.editor.cpa.CrossPromotionAds;
import com.dordevia.eye.color.changer.colour.photo.editor.cpa.NodeModel;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CrossPromotionAdsTest {

    @Test
    public void onlyTheEntriesUnderThisAppsKeyReachTheListener() {
        DatabaseReference database = FirebaseDatabase.getInstance().getReference();
        Map<String, Object> entries = new HashMap<>();
        entries.put("first", new HashMap<>());
        entries.put("second", new HashMap<>());
        database.child("com_dordevia_eye_color_changer_colour_photo_editor").setValue(entries);
        // Were the whole tree read, this third entry would make the count 3 instead of 2.
        database.child("other_app").child("third").setValue(new HashMap<>());

        List<NodeModel> received = new ArrayList<>();
        new CrossPromotionAds(RuntimeEnvironment.getApplication(), received::addAll).getApplicationAd();
        assertEquals(2, received.size());
    }
}
