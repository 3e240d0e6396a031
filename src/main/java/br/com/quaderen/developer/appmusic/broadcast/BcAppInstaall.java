/*
 * Handles package-install broadcasts: it checks whether the new package has a stored ad click and,
 * if so, asks the server to grant premium days to the logged user. onReceive saves the context in
 * a field and calls appInstall, which reads and removes the click record through DAO and then
 * calls premio. premio posts asynchronously with OkHttp and retries failed calls. On a reply it
 * stores the returned day count and starts AppIstallService, using the saved field.
 */
package br.com.quaderen.developer.appmusic.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import br.com.quaderen.developer.appmusic.models.User;
import br.com.quaderen.developer.appmusic.services.AppIstallService;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.DAO;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

import java.io.IOException;
import java.util.Date;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

public class BcAppInstaall extends BroadcastReceiver {


    /**
     * Set by onReceive and read later by the response callback in premio, so it must hold a
     * context before any reply arrives.
     */
    public Context context;

    public void appInstall(Intent intent, Context context){
        try {
            // For a URI like package:com.x this yields the bare package name; a missing data URI
            // throws and ends in the outer catch.
            String app = intent.getData().getSchemeSpecificPart();
            AlertUtil.log("ACTION_PACKAGE_ADDED", "app=" + app);
            try {
                DAO dao = new DAO(context);
                // Rewards the logged user when the installed package was reached through an ad click
                long data = dao.getDataAdClicked(app);
                // The record is removed whether or not it qualifies, so one click can reward at
                // most one install.
                dao.delete("TABLE_AD_CLICKED", "PACKAGE = ?", new String[]{app});
                if (data != -1) {
                    // Milliseconds reduced to whole hours from now to the stored time; the reward
                    // is granted when this is under six.
                    long diff = (data - new Date().getTime()) / 1000L / 60L / 60L;
                    if (diff < 6) {
                        AlertUtil.log("ACTION_PACKAGE_ADDED", "pro 1 days");
                        User user = dao.getLogged();
                        if (user != null) {
                            premio(2,user,context,0);
                        }
                    }
                }
                dao.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context1, Intent intent) {
        Log.d("ACTION_PACKAGE_ADDED", "Intent: " + intent.getAction());
        context = context1;
        appInstall(intent, context1);
    }

    /**
     * count holds the failures so far: starting at 0, failures recurse with 1, 2 and 3, so at most
     * four requests go out.
     */
    public void premio(int days, User user, Context mContext, int count){
        try {
            String postUrl = Constants.getUrlServerPort() + "/whatlisten/pro.php";
            FormBody formBody = new FormBody.Builder()
                    .add("key", "YOUR_API_KEY")
                    .add("email", user.email)
                    .add("days",""+days)
                    .add("id",""+user.id)
                    .add("hash",new String(Base64.encode((user.email+user.id).getBytes("CP1252"),Base64.NO_WRAP),"CP1252"))
                    .build();
            Request request = new Request.Builder()
                    .url(postUrl)
                    .tag("request")
                    .post(formBody)
                    .build();
            StaticValues.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    call.cancel();
                    AlertUtil.log("reflesh", "false");
                    // Retry up to three times
                    if(count<3){
                        premio(days,user,mContext,count+1);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        String responseStr = response.body().string();
                        AlertUtil.log("onResponse", "" + responseStr);
                        // The body must be a plain integer; anything else throws, is caught below,
                        // and dao.login is never reached.
                        user.days = Integer.parseInt(responseStr);
                        DAO dao = new DAO(mContext);
                        dao.login(user);
                        dao.close();
                        Intent intent = new Intent(context, AppIstallService.class);
                        intent.putExtra("cancelIfPermited", "cancelIfPermited");
                        context.startService(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
