// Stand-in for the Firebase Realtime Database, which no registry here serves: a small in-memory tree
// in this process. Nothing goes to a network.
// The tree in memory never cancels a read, so no error is ever made.
package com.google.firebase.database;

/**
 * Empty, unlike Firebase's DatabaseError, which carries a code and message.
 */
public class DatabaseError {
}
