package com.nornelio.wordsbase.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.widget.Toast;

import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.common.Logger;
import com.nornelio.wordsbase.common.StringCodec;
import com.nornelio.wordsbase.games.GameRegistry;
import com.nornelio.wordsbase.view.ToastHelper;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class AppIntegrityChecker {

	private volatile static AppIntegrityChecker instance = new AppIntegrityChecker();

	private static final String [] trustedSignatures = {
		"",
		"",
		""
    };
	
	private static final String []  piracyPackages = {
		"", "",
		"",
		"", "",
		"", ""
	};
	
	private int minVersionCode=0;
	private int penaltyVersionCode=0;
	
	private int  violationLevel=0;
	
	/**
	 * Initializes the app integrity checker object 
	 */
	private AppIntegrityChecker() {
	}

	public static AppIntegrityChecker getInstance () {
	    return instance;
	}
	
	/**
	 * Checks app version against current configured flag
	 * 
	 * @param context: context handle
	 */
	public void checkAppVersion(Context context) {
		
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			violationLevel=0;
						
			int versionCode = packageInfo.versionCode;
			if ( versionCode!=0 ) {
				if (versionCode < minVersionCode )								// Penalty if app version check fails
					violationLevel = penaltyVersionCode;						
			}
			
			Logger.debug(violationLevel + "");
		} 
		catch (Exception e) {
			Logger.debug(e.getMessage() + "");
			violationLevel=0;
		}
		
	}

	/**
	 * Checks whether any of the listed packages is installed
	 * 
	 * @return anti piracy code
	 */
	public int detectCrackingApps() {
		
		int  antiPiracyCode=0;
		
		if ( GameRegistry.getInstance().isPiracyCheckEnabled() ) {
		  	for (int i=0;  i<piracyPackages.length; i++)  {
	  			try 
	  			{
		  			ApplicationInfo info = GameRegistry.getInstance().getContext().getPackageManager().getApplicationInfo(
		  					    StringCodec.decrypt(StringCodec.decode(piracyPackages[i]), "" + GameRegistry.getInstance().getContext().getResources().getText(StringRes.codecKey) + ""), 
		  					    0);
	  			    if (info!=null) {
	  			    	antiPiracyCode=i+1 + 8192;
	  			    	break;
	  			    }
	  			} 
	  			catch (Exception e) {
	  			}    				  // Continue if piracy violation is not detected only
		  	}
		}
		
		return  antiPiracyCode;
	}

	/**
	 * Checks the app signature
	 * 
	 * @return anti piracy code
	 */
	public int verifySignature() {
		
		PackageInfo packageInfo;
		int  antiPiracyCode=0;
		
		try {
			packageInfo = GameRegistry.getInstance().getContext().getPackageManager().getPackageInfo(GameRegistry.getInstance().getAppPackageName(), PackageManager.GET_SIGNATURES);
		} 
		catch (PackageManager.NameNotFoundException e) {
			return  12289;
		}

		Signature[] signatures = packageInfo.signatures;
		if ( signatures.length==0 )
			return  12290;

		for (int i = 0; i < signatures.length; i++) {
			ByteArrayInputStream stream = new ByteArrayInputStream(signatures[i].toByteArray());
			X509Certificate cert = null;

			CertificateFactory certFactory;
			try {
				certFactory =  CertificateFactory.getInstance("");
			} 
			catch (CertificateException e) {
				return 12291;
			}

			try {
				cert = (X509Certificate) certFactory.generateCertificate(stream);
			} 
			catch (CertificateException e) {
				return 12292;
			}

			// Compare the certificate hash against the trusted list
			try {
				String hexString = StringCodec.toHexString(MessageDigest.getInstance("").digest(cert.getEncoded()));
				boolean validSignatureFound=false;
				
				for  (int j=0;  j<trustedSignatures.length; j++) {
					String decodedString=StringCodec.decrypt(StringCodec.decode(trustedSignatures[j]), "" + GameRegistry.getInstance().getContext().getResources().getText(StringRes.codecKey) + "");
					if (hexString.equals(decodedString)) {
						validSignatureFound=true;
						break;
					}
				}
				if ( validSignatureFound==false ) {
					antiPiracyCode=i+1 + 4096;
					break;
				}
			} 
			catch (NoSuchAlgorithmException e) {
				return 12293;
			} 
			catch (CertificateEncodingException e) {
				return 12294;
			}    
		}

		return antiPiracyCode;
	}
	
	/**
	 * Returns if level 2 features can be used
	 * 
	 * @param context: context handle 
	 * @param showToast: true to show toast
	 * @return true if app version within allowed range, false otherwise 
	 */	
	public boolean canUseLevelTwoFeatures(Context context, boolean showToast) {
		
		if (violationLevel>=2 ) {
			if ( showToast )
				ToastHelper.show(context, StringRes.levelTwoRestricted, Toast.LENGTH_LONG, null);
			return false;
		}
		else
			return true;
	}
	
	/**
	 * Returns if level 1 features can be used
	 * 
	 * @param context: context handle 
	 * @param showToast: true to show toast
	 * @return: true if app version within allowed range, false otherwise
	 */
	public boolean canUseLevelOneFeatures(Context context, boolean showToast) {
		
		if (violationLevel>=1 ) {
			if ( showToast )
				ToastHelper.show(context, StringRes.levelOneRestricted, Toast.LENGTH_LONG, null);
			return false;
		}
		else
			return true;
	}	
	
	/**
	 * Returns if a game may be played: the level 2 check, as Play and More use it
	 * 
	 * @param context: context handle 
	 * @param showToast: true to show toast
	 * @return true if app version within allowed range, false otherwise 
	 */	
	public boolean verify(Context context, boolean showToast) {
		return canUseLevelTwoFeatures(context, showToast);
	}
	
	/**
	 * Returns the anti piracy code of the installed packages check, 0 if none is found
	 */
	public int getIssueCount() {
		return detectCrackingApps();
	}
	
	/**
	 * Returns the violation level of the app version check, 0 if within range
	 */
	public int getWarningCount() {
		return violationLevel;
	}
	
}
