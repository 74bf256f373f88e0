/*
 * Keeps the signed-in member's data in one private SharedPreferences file, reached through a
 * process-wide instance that activities get with getInstance. The platform constructs the
 * application, which records itself as the instance, and onCreate then opens the preferences.
 * Every getter and setter uses preferences and editor, so initPreferences must have run first.
 * Each setter commits at once, and each getter returns null for a key never written.
 */
package kr.co.veldarel.veldarel_admin;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class VeldarelApplication extends Application {
    /**
     * volatile makes the double-checked read in getInstance see a fully written reference.
     */
    private static volatile VeldarelApplication instance = null;

    public VeldarelApplication() { instance = this; }

    public static VeldarelApplication getInstance() {
        if (instance == null) {
            synchronized(VeldarelApplication.class) {
                if (instance == null) {
                    instance = new VeldarelApplication();
                }
            }
        }

        return instance;
    }

    public SharedPreferences preferences;
    /**
     * A single editor is reused for every write, and each setter commits it right away.
     */
    public SharedPreferences.Editor editor;

    public void initPreferences(Context context) {
        preferences = context.getSharedPreferences("VeldarelAdminDataSetting", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Key names inside the preferences file. clearPreferences removes every key in the file, not
     * just these.
     */
    private final String
            idKey = "mb_id",
            passwordKey = "mb_password",
            nameKey = "mb_name",
            phoneKey = "mb_phone",
            idxKey = "mb_idx",
            profileKey = "mb_profile",
            permissionKey = "mb_permission",
            kaptCodeKey = "kapt_code",
            aptNameKey = "apt_name";

    public void setMbId(String id) {
        editor.putString(idKey, id);
        editor.commit();
    }

    public String getMbId() {
        return preferences.getString(idKey, null);
    }

    public void setPassword(String password) {
        editor.putString(passwordKey, password);
        editor.commit();
    }

    public String getPassword() {
        return preferences.getString(passwordKey, null);
    }

    public void setName(String name) {
        editor.putString(nameKey, name);
        editor.commit();
    }

    public String getName() {
        return preferences.getString(nameKey, null);
    }

    public void setPhone(String phone) {
        editor.putString(phoneKey, phone);
        editor.commit();
    }

    public void setMbIdx(String idx) {
        editor.putString(idxKey, idx);
        editor.commit();
    }

    public String getMbIdx() {
        return preferences.getString(idxKey, null);
    }

    public void setProfile(String profile) {
        editor.putString(profileKey, profile);
        editor.commit();
    }

    public void setPermission(String permission) {
        editor.putString(permissionKey, permission);
        editor.commit();
    }

    public String getPermission() {
        return preferences.getString(permissionKey, null);
    }

    public void setKaptCode(String code) {
        editor.putString(kaptCodeKey, code);
        editor.commit();
    }

    public String getKaptCode() {
        return preferences.getString(kaptCodeKey, null);
    }

    public void setAptName(String name) {
        editor.putString(aptNameKey, name);
        editor.commit();
    }

    public String getAptName() {
        return preferences.getString(aptNameKey, null);
    }

    public void clearPreferences() {
        editor.clear();
        // commit writes synchronously, so a getter called right after returns null.
        editor.commit();
    }

    /**
     * Afterwards getMbId and getPassword return null, which makes the start screen show the login
     * form.
     */
    public void logout() {
        clearPreferences();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Opening the preferences here, before any activity runs, satisfies the getters' and
        // setters' need for an initialised editor.
        initPreferences(this);
    }
}
