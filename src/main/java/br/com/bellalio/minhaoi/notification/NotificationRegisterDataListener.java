package br.com.bellalio.minhaoi.notification;

import android.os.AsyncTask;

import br.com.bellalio.minhaoi.R;

import org.apache.http.client.methods.HttpRequestBase;

import unnamed.D;
import unnamed.a;
import unnamed.n;
import unnamed.v;

class NotificationRegisterDataListener implements n {
	final MinhaOiPusher pusher;
	public NotificationRegisterDataListener(MinhaOiPusher mp) {
		pusher = mp;
	}
	@Override
	public void onGenericError(Object result) {
		a.a("RowsFragment", "aaaa onGenericError");
	}
	@Override
	public void onSuccess(Object result) {
		a.a("RowsFragment", "aaaa onSuccess");
		if (D.a(pusher.mContext, R.string.pref_termos_uso_aceito, false)
				&& !D.a(pusher.mContext, R.string.pref_senha,	"").equals("")
				&& !D.a(pusher.mContext, R.string.pref_login,"").equals(""))
		{
			D.a(pusher.mContext, R.string.pref_registered_notification,	Boolean.valueOf(true));
		}
	}
	@Override
	public void setTask(AsyncTask<HttpRequestBase, Void, v> task) {
		a.a("RowsFragment", "aaaa setTask");
	}
}
