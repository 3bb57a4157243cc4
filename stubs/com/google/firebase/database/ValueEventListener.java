// Stand-in for com.google.firebase.database (not on Maven Central): see README
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
