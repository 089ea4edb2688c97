/*
 * The signed-in user: id, account name and an ExtensionBean with the transaction-unit sign and a
 * credit rating. Apart from the rating, every field is read-only.
 */
package com.example.common.bean.response.login;

/**
 * The signed-in user. Kept as JSON under "login_user_bean"; extension.uniqueSign is the
 * transaction unit.
 */
public class LoginUserBean {

    private int userId;
    private String account;
    private ExtensionBean extension;

    public int getUserId() {
        return userId;
    }

    public String getAccount() {
        return account;
    }

    public ExtensionBean getExtension() {
        return extension;
    }

    public static class ExtensionBean {
        private String uniqueSign;
        private int creditRating;

        public String getUniqueSign() {
            return uniqueSign;
        }

        public int getCreditRating() {
            return creditRating;
        }

        /**
         * The only setter in this file, so after parsing the credit rating is the one value a
         * caller can change on the stored user.
         */
        public void setCreditRating(int creditRating) {
            this.creditRating = creditRating;
        }
    }
}
