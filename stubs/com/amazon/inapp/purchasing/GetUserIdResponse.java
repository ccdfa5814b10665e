// Stand-in for Amazon in-app purchasing v1, not the SDK: an in-memory billing service, unpaid.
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
