// Stand-in for the Firebase Realtime Database, which no registry here serves: a small in-memory tree
// in this process. Nothing goes to a network.
package com.google.firebase.database;

import androidx.annotation.NonNull;

public interface ValueEventListener {
    void onDataChange(@NonNull DataSnapshot dataSnapshot);

    void onCancelled(@NonNull DatabaseError databaseError);
}
