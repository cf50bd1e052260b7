package app.lorbevio.android.network.models.userProfile;

/** Reply of GET user/profile, PUT user/update-profile, POST user/change-password: {message, user{...}}. */
public class ProfileData {
    public String message;
    public User user;

    public String getMessage() { return message; }
    public User getUser() { return user; }

    /** The signed-in user; registerType 0 = email account, 1 = Google. */
    public static class User {
        public String id;
        public String firstName;
        public String lastName;
        public String email_address;
        /**
         * Boxed and may be null, which matches neither 0 nor 1. Compare with equals or check for
         * null first.
         */
        public Integer registerType;

        public String getId() { return id; }
        public String getFirstName() { return firstName; }
        public String getLastName() { return lastName; }
        public String getEmail_address() { return email_address; }
        public Integer getRegisterType() { return registerType; }
    }
}
