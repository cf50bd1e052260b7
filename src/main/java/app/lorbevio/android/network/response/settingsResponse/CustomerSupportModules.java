package app.lorbevio.android.network.response.settingsResponse;

import java.io.Serializable;
import java.util.List;

/** Part of the site settings reply (GET settings), decoded by Gson; public fields with getters for Kotlin and Java callers. */
public class CustomerSupportModules implements Serializable {
    public Integer status;
    /**
     * Null rather than an empty list when the key is missing, so check it before iterating.
     */
    public List<DataCustomerSupportModules> data;
    /**
     * Null if the reply has no chatSetting block.
     */
    public ChatSetting chatSetting;

    public Integer getStatus() { return status; }
    public List<DataCustomerSupportModules> getData() { return data; }
    public ChatSetting getChatSetting() { return chatSetting; }
}
