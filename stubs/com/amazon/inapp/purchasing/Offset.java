// Stand-in for Amazon in-app purchasing v1, not the SDK: an in-memory billing service, unpaid.
package com.amazon.inapp.purchasing;

/** A position in the list of receipts kept for the signed-in user. */
public class Offset {

    public static final Offset BEGINNING = new Offset(0);

    final int position;

    Offset(int position) {
        this.position = position;
    }
}
