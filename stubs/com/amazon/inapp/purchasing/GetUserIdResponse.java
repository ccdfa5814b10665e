// Stand-in for the Amazon in-app purchasing SDK (v1), not the SDK itself: a billing service kept
// in memory that answers unpaid unless a test approves payment.
package com.amazon.inapp.purchasing;

public class GetUserIdResponse {

    public enum GetUserIdRequestStatus { SUCCESSFUL, FAILED, NOT_SUPPORTED }

    private final String requestId;
    private final GetUserIdRequestStatus status;
    private final String userId;

    GetUserIdResponse(String requestId, GetUserIdRequestStatus status, String userId) {
        this.requestId = requestId;
        this.status = status;
        this.userId = userId;
    }

    public String getRequestId() {
        return requestId;
    }

    public GetUserIdRequestStatus getUserIdRequestStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }
}
