// Stand-in for the Amazon in-app purchasing SDK (v1), not the SDK itself: a billing service kept
// in memory that answers unpaid unless a test approves payment.
package com.amazon.inapp.purchasing;

/** A position in the list of receipts kept for the signed-in user. */
public class Offset {

    public static final Offset BEGINNING = new Offset(0);

    final int position;

    Offset(int position) {
        this.position = position;
    }
}
