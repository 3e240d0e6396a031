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

import okhttp3.B_2;
import okhttp3.D_2;
import okhttp3.e_2;
import okhttp3.f_2;
import okhttp3.s_2;

public class BcAppInstaall extends BroadcastReceiver {


    public Context context;

    public void appInstall(Intent intent, Context context){
        try {
            String app = intent.getData().getSchemeSpecificPart();
            AlertUtil.log("ACTION_PACKAGE_ADDED", "app=" + app);
            try {
                DAO dao = new DAO(context);
                // Rewards the logged user when the installed package was reached through an ad click
                long data = dao.getDataAdClicked(app);
                dao.delete("TABLE_AD_CLICKED", "PACKAGE = ?", new String[]{app});
                if (data != -1) {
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

    public void premio(int days, User user, Context mContext, int count){
        try {
            String postUrl = Constants.getUrlServerPort() + "/whatlisten/pro.php";
            s_2 formBody = new s_2.a_2()
                    .a("key", "YOUR_API_KEY")
                    .a("email", user.email)
                    .a("days",""+days)
                    .a("id",""+user.id)
                    .a("hash",new String(Base64.encode((user.email+user.id).getBytes("CP1252"),Base64.NO_WRAP),"CP1252"))
                    .b();
            B_2 request = new B_2.a_2()
                    .n(postUrl)
                    .m("request")
                    .i(formBody)
                    .b();
            StaticValues.getInstance().getOkHttpClient().a(request).q0(new f_2() {
                @Override
                public void onFailure(e_2 call, IOException e) {
                    call.cancel();
                    AlertUtil.log("reflesh", "false");
                    // Retry up to three times
                    if(count<3){
                        premio(days,user,mContext,count+1);
                    }
                }

                @Override
                public void onResponse(e_2 call, D_2 response) throws IOException {
                    try {
                        String responseStr = response.m().string();
                        AlertUtil.log("onResponse", "" + responseStr);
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
