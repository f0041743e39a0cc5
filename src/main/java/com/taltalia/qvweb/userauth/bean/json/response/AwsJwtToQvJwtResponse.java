package com.taltalia.qvweb.userauth.bean.json.response;

/**
 * Answer of the sign-on service that swaps a third-party sign-in token for the cloud's own JWT:
 * result 0 and the token in data on success.
 */
public class AwsJwtToQvJwtResponse {

    private int result;
    private Data data;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
