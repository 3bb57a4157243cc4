/*
 * Signs users in, refreshes the authorized store list and signs out, turning server JSON into
 * Realm store records and saved preferences. A credential sign-in goes through signInResponse and
 * handleSignInSuccessWithOperation into listOfStoresResponseWithObject, which checks the token,
 * saves access rights and updates stores through updateStoresWithStoreDictArray, then answers with
 * an AccessCodeLookup. The refresh paths fetch the store list on a NotifyThread and reuse the same
 * store update with the saved token. Service errors become SVError or Error values, and a 401 ends
 * in an alert that signs out and reopens MainActivity.
 */
package com.bridabex.goops.subventory.services;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bridabex.goops.R;
import com.bridabex.goops.database.AppDatabase;
import com.bridabex.goops.nome.NomeUtils;
import com.bridabex.goops.nome.models.BrandStoreModel;
import com.bridabex.goops.nome.models.NomeLoginRequestBody;
import com.bridabex.goops.nome.models.NomeUser;
import com.bridabex.goops.nome.models.UserBrandAssoc;
import com.bridabex.goops.server.ApiUtils;
import com.bridabex.goops.server.RetrofitServices;
import com.bridabex.goops.subventory.AppDelegate;
import com.bridabex.goops.subventory.Brand;
import com.bridabex.goops.subventory.SubWayApplication;
import com.bridabex.goops.subventory.loadconfiguration.ConfigCommon;
import com.bridabex.goops.subventory.loadconfiguration.ConfigLoader;
import com.bridabex.goops.subventory.main.MainActivity;
import com.bridabex.goops.subventory.manager.AccountManager;
import com.bridabex.goops.subventory.manager.DistCenterManager;
import com.bridabex.goops.subventory.manager.StoreDCManager;
import com.bridabex.goops.subventory.manager.StoreManager;
import com.bridabex.goops.subventory.manager.StoreManager2;
import com.bridabex.goops.subventory.manager.TenantManager;
import com.bridabex.goops.subventory.operations.core.BackgroundOperationManager;
import com.bridabex.goops.subventory.realm.NotifyThread;
import com.bridabex.goops.subventory.realm.RealmService;
import com.bridabex.goops.subventory.realm.pojos.Account;
import com.bridabex.goops.subventory.realm.pojos.Store;
import com.bridabex.goops.subventory.realm.pojos.StoreDCEntity;
import app.model.Tenant2;
import com.bridabex.goops.subventory.signinviews.SignInInfo;
import com.bridabex.checklist.service.interfaces.CommonHeaderIdentifier;
import com.bridabex.goops.subventory.utilities.Credentials;
import com.bridabex.goops.subventory.utilities.Error;
import com.bridabex.goops.subventory.utilities.JSONHelper;
import com.bridabex.goops.subventory.utilities.JSONSerialization;
import com.bridabex.goops.subventory.utilities.ProgressDialogManager;
import com.bridabex.goops.subventory.utilities.SVError;
import com.bridabex.goops.subventory.utilities.TokenCredentials;
import com.bridabex.goops.subventory.utilities.UIAlertView;
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper;
import com.bridabex.goops.subventory.utilities.Utilities;
import com.bridabex.goops.subventory.utilities.AppLogger;
import com.bridabex.goops.utilities.AppSharedPreferences;
import com.bridabex.goops.utilities.InjectorUtils;
import com.bridabex.goops.utilities.TerminalSharedPreferences;

import io.realm.Realm;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.SecretKey;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps no fields of its own; all state lives in Realm, preferences and the credential helpers, so
 * separate instances behave alike.
 */
public class AuthorizationService {

	/**
	 * Refreshes stores with the saved token rather than a new one. The response goes to
	 * listOfStoresResponseWithObject with validation off and no credentials, so access rights are
	 * rewritten and the handler receives an AccessCodeLookup, but no current store is chosen here.
	 */
	public void updateListOfStoresWithCompletion( final Context ctx, final RestServiceClient.CompletionHandlerDynamicParams completionHandler) {
		final AuthorizationService self = this;

		final NotifyThread thread = new NotifyThread( "updateListOfStoresWithCompletion") {
			@Override
			public void doRun() {
				// The client is built inside the thread body, so the list request starts from the
				// NotifyThread, not from the caller's thread.
				final SharedServiceClient client = ZYServiceClient.currentService(ctx, CommonHeaderIdentifier.HeaderType.COMMON );

				client.listOfStores( ctx, new RestServiceClient.CompletionHandler() {

					@Override
					public void callback( Object data, Object error) {
						// Errors arrive as text. When the text parses as JSON, a 401 keeps its
						// code so callers can detect an expired session, and any other code
						// becomes -2000 with the server message. For example
						// {"errorCode":500,"errorMessage":"down"} gives SVError(-2000, "down"),
						// and unparseable text gives -2000 with the raw text.
						if ( error != null ) {
							JSONObject jsonObj = JSONSerialization.JSONObjectFromString( error.toString() );
							if ( jsonObj != null ) {
								final String errorMessage = jsonObj.optString( "errorMessage" );
								final int errorCode = jsonObj.optInt( "errorCode" );

								if ( errorCode == 401) {
									completionHandler.callback( null, new SVError( errorCode,errorMessage ) );
									return;
								}
								else {
									completionHandler.callback( null, new SVError( -2000, errorMessage) );
									return;
								}
							}

							completionHandler.callback( null, new SVError( -2000, error.toString() ) );
							return;
						}

						// data is cast to String, so the client must deliver the body as a string.
						// If a JSONException escapes the store handling, it is only printed and
						// completionHandler gets no callback.
						final JSONObject response = JSONHelper.objectFromJSONString( (String) data );
						try {
							self.listOfStoresResponseWithObject( ctx, response, false, UserDefaultsHelper.getInstance(ctx).userSignInType(), null, null, completionHandler );
						} catch ( JSONException e ) {
							e.printStackTrace();
						}
					}

				} );

			}
		};
		thread.start();
	}

	/**
	 * Builds the sign-in failure for callers; the code is always -1018 and only the message
	 * varies. With JSON error text, 401 gives the unauthorized text plus the _code_ resource, the
	 * code and ")", and any other code gives the server errorMessage with the same suffix. A null
	 * errorObj keeps the default message unchanged.
	 */
	private SVError authorizationErrorWithOperation( Context context, String defaultErrorMsg, Object errorObj) {
		if ( errorObj != null ) {
			JSONObject jsonObj = JSONSerialization.JSONObjectFromString( errorObj.toString() );
			final int errorCode = jsonObj.optInt( "errorCode" );

			if ( errorCode == 401 ) {
				defaultErrorMsg = context.getString(R.string.unauthorized_access_please_sign_in_again_);
				// Reparses the same text to read the code as a string, here "401".
				String authorizationErrorCode = errorCodeFromResponseString( errorObj );
				if ( authorizationErrorCode != null ) {
					defaultErrorMsg += context.getString(R.string._code_) + authorizationErrorCode + ")";
				}
			}
			else {
				final String errorMessage = jsonObj.optString( "errorMessage" );
				defaultErrorMsg = errorMessage + context.getString(R.string._code_) + errorCode + ")";
			}
		}

		return new SVError( -1018, defaultErrorMsg);
	}

	/**
	 * Returns errorCode as text, or null only when the object is null or its text is not JSON; a
	 * JSON object without errorCode gives an empty string.
	 */
	private String errorCodeFromResponseString( Object object ) {

		if ( object != null ) {
			JSONObject dictionary = JSONSerialization.JSONObjectFromString( object.toString() );

			if ( dictionary != null ) {
				return dictionary.optString( "errorCode" );
			}
		}
		return null;
	}

	/**
	 * Upserts every keyed store of the response inside one Realm transaction and returns the
	 * nonzero access codes keyed by store number. Tenant stores missing from the response, or sent
	 * with subOpsEnabled false, end up unauthorized. For example [{key A, accessCode 1234,
	 * subOpsEnabled true}, {key B, accessCode 0}] returns only A's number mapped to 1234 and
	 * leaves B unauthorized. Obsolete accounts are deleted only after the transaction ends.
	 */
	private HashMap<String, Integer> updateStoresWithStoreDictArray(final Context ctx, final JSONArray storeDictArray) {
		// Authorized stores by number; the final pass switches off every tenant store not found
		// here.
		final Map<String, Store> authorizedStoresByNumber = new HashMap<String, Store>();
		final HashMap<String, Integer> storeAccessCodeLookup = new HashMap<String, Integer>();
		// One set passed to DistCenterManager for every store of this refresh, so whatever it
		// records carries from one store to the next.
		final Set<String> excludeUpdateDistCenterKeySet = new HashSet<String>();

		RealmService.getInstance().update(
				new RealmService.OnTransaction() {
					@Override
					public void onTransactionBody(Realm realm) {

						// Carries what the second pass needs from the first: the store's Realm id,
						// whether it was just created, and its JSON.
						class StoreConfigInfo {
							int storeId;
							boolean isNew;
							JSONObject storeDict;
							StoreConfigInfo( int storeId, boolean isNew, JSONObject storeDict ) {
								this.storeId = storeId;
								this.isNew = isNew;
								this.storeDict = storeDict;
							}
						}
						List<StoreConfigInfo> storeInfos = new ArrayList<StoreConfigInfo>();
						// Every store of the response ends up on this one account, taken from the
						// first existing store that already has one.
						Account account = null;

						Tenant2 currentTenant = TenantManager.Companion.currentTenant(ctx);
						for ( int i = 0; i < storeDictArray.length(); i++ ) {

							JSONObject storeDict = storeDictArray.optJSONObject(i);
							// Entries without a key are skipped entirely: they get no store,
							// access code or authorization.
							String storeKey = storeDict.optString("key", null);

							if (storeKey!=null) {
								Store findStore = StoreManager.findStoreWithTenant(currentTenant, storeKey);
								boolean isNew = (findStore==null);
								if (findStore!=null) {
									Account anAccount = findStore.getAccount();
									if (account==null) {
										if (anAccount!=null) {
											account = anAccount;
										}
									}
								}
								else {
									// A store created here is marked as never configured, and its
									// isNew flag later skips the POS, unit and distribution center
									// change checks in updateAuthorizedStore.
									findStore = StoreManager.createStore(currentTenant, storeKey);
									ConfigLoader.setNeedsUpdateForStore(findStore, ctx.getString(R.string.the_store_has_never_been_configured_));
								}
								long findStoreId = findStore.getId();
								// The id is narrowed from long to int, and storeById reads the
								// store back with that int in the second pass.
								StoreConfigInfo storeConfigInfo = new StoreConfigInfo( (int) findStoreId, isNew, storeDict);
								storeInfos.add( storeConfigInfo );
							}
						}

						// When no existing store carried an account, a new store account with the
						// device settings is created so every store still gets one.
						if ( account == null ) {
							account = AccountManager.createStoreAccount();
							AccountManager.assignDeviceSettingsToAccount(ctx, account);
						}

						for ( StoreConfigInfo info: storeInfos ) {
							Store store = StoreManager.storeById(info.storeId);

							JSONObject storeDict = info.storeDict;
							// Each store of the response is moved onto the single shared account,
							// replacing whatever account it had.
							store.setAccount( account );

							store.setQualityNetLicensed( storeDict.optBoolean("qualityNetLicensed"));

							store.setRegionId( storeDict.optInt("regionId"));
							store.setRegionName( storeDict.optString("regionName"));

							// optInt returns 0 for a missing or non-numeric value, so 0 means no
							// store access code and is kept out of the lookup.
							int accessCode = storeDict.optInt("accessCode" );
							if ( accessCode != 0 ) {
								storeAccessCodeLookup.put( store.getNumber(), accessCode );
							}

							// Copies location, contact, POS, unit and flag fields and updates
							// distribution center info; isNew decides whether changes are marked.
							updateAuthorizedStore( ctx, store, info.isNew, storeDict );

							boolean enable = storeDict.optBoolean( "subOpsEnabled" );
							store.setAuthorized(enable);
							if ( enable ) {
								authorizedStoresByNumber.put( store.getNumber(), store );
							}

							JSONArray distCenterJSONArray = storeDict.optJSONArray( "distCenters" );
							if ( distCenterJSONArray != null ) {
								DistCenterManager.updateDistCentersWithStore( ctx, store, distCenterJSONArray, excludeUpdateDistCenterKeySet );
							}

							if (store.getStoreSettings() == null)
								StoreManager.assignDefaultStoreSettingsToStore(store);
						}

						// Final pass over every stored store of the tenant: any number not
						// collected as authorized is switched off, including stores no longer in
						// the response.
						List<Store> allStores = StoreManager.allStoresForTenant( currentTenant );
						for ( int i = 0; i < allStores.size(); i++ ) {
							Store store = allStores.get( i );
							Store authorizedStore = authorizedStoresByNumber.get( store.getNumber() );
							if ( authorizedStore == null ) {
								store.setAuthorized( false );
							}

							String accountKey = ctx.getString(R.string._no_account_);
							if ( store.getAccount() != null ) {
								String key = store.getAccount().getKey();
								if ( TextUtils.isEmpty( key) == false ) {
									accountKey = store.getAccount().getKey();
								}
							}
						}
					}

				});

		// Remove obsolete Account objects from the database
		AccountManager.deleteObsoleteAccounts();

		AccountManager.logAccounts();

		return storeAccessCodeLookup;
	}

	/**
	 * Copies one store's JSON into its Realm object and marks the store as needing configuration
	 * when a value that affects configuration changed. POS, unit system, unit region and
	 * distribution center changes are checked only for existing stores, while the product flag
	 * check runs for new stores too. Returns the store object it was given.
	 */
	private Store updateAuthorizedStore(final Context ctx,
			final Store store,
			final Boolean isNew,
			final JSONObject storeDict ) {

		RealmService.getInstance().update(
				new RealmService.OnTransaction() {
					@Override
					public void onTransactionBody(Realm realm) {

						// optDouble returns NaN for a missing or non-numeric value, so such a
						// store gets NaN coordinates.
						double longitude = storeDict.optDouble("longitude");
						double latitude = storeDict.optDouble("latitude");
						store.setLatitude(latitude);
						store.setLongitude(longitude);

						store.setTimeZone(storeDict.optString("timeZone"));
						store.setMarket(storeDict.optString("FAFMarket"));
						store.setDaNumber(storeDict.optString("DAContract"));
						store.setCanChangeSettings(storeDict.optBoolean("allowEditStoreSettings"));
						store.setDevStore(storeDict.optBoolean("devStore"));


						store.setFirstName(storeDict.optString("firstName"));
						store.setLastName(storeDict.optString("lastName"));
						store.setEmail(storeDict.optString("email"));
						store.setPhone(storeDict.optString("phone"));
						store.setAddress1(storeDict.optString("address1"));
						store.setCity(storeDict.optString("city"));
						store.setState(storeDict.optString("state"));
						store.setPostalCode(storeDict.optString("postalCode"));

						// A missing posSoftware is stored as "Unknown" and its parsed type is
						// compared like any other value.
						final String posSoftware = storeDict.optString( "posSoftware", "Unknown" );

						final StoreManager2.PosType posType = StoreManager2.PosType.fromString( posSoftware );
						// A POS change also clears the config date and resets the store's configs,
						// not only the needs-update mark.
						if ( isNew == false ) {
							if ( posType != store.getPOSType() ) {
								ConfigLoader.setNeedsUpdateForStore( store, ctx.getString(R.string.the_store_pos_software_has_changed_) );
								store.setConfigDate(null);
								ConfigCommon.resetConfigsForStore(store);
							}
						}

						store.setPosSoftware( posSoftware );

						// With a null default, a missing key leaves the stored unit system
						// untouched. The comparison ignores case, so "Metric" against "metric" is
						// no change, while a stored null counts as empty and differs from any
						// non-empty value.
						final String systemOfMeasurements = storeDict.optString( "systemOfMeasurements", null );
						if (systemOfMeasurements != null) {
							final String storedSystemOfMeasurements = ( store.getUomSystem() != null ) ? store.getUomSystem() : "";
							if ( isNew == false ) {
								if (systemOfMeasurements.equalsIgnoreCase( storedSystemOfMeasurements ) == false ) {
									ConfigLoader.setNeedsUpdateForStore( store, ctx.getString(R.string.the_store_uom_system_of_measurements_has_changed_) );
								}
							}

							store.setUomSystem( systemOfMeasurements);
						}

						// Unlike the unit system, the region comparison is case-sensitive.
						final String uomRegion = storeDict.optString( "uoMRegion", null );
						if ( uomRegion != null ) {
							final String storedUoMRegion = ( store.getUomRegion() != null ) ? store.getUomRegion() : "";

							if ( isNew == false ) {
								if ( uomRegion.equals( storedUoMRegion ) == false ) {
									ConfigLoader.setNeedsUpdateForStore( store, ctx.getString(R.string.the_store_uom_region_has_changed_) );
								}
							}

							store.setUomRegion( uomRegion );
						}

						// The expected flag list is the dcFlags JSON array followed by the store
						// number, compared with the comma-split stored string. For example dcFlags
						// ["X","Y"] and store number 123 give [X, Y, 123]; if listsEqual reports
						// the stored "X,Y,123" differs, the string is rewritten and the store
						// marked for update. An empty dcFlags still yields [123].
						String flags = Utilities.getInstance().isNotEmpty( store.getIncludeProductFlags() ) ? store.getIncludeProductFlags() : "";
						List<String> storeFlags = new ArrayList<String>();
						if ( TextUtils.isEmpty( flags ) == false ) {
							String[] tokens = flags.split(",");
							storeFlags = Arrays.asList(tokens);
						}

						final List<String> savedFlag = new ArrayList<>();
						String dcFlags = storeDict.optString( "dcFlags" );
						try {
							if ( TextUtils.isEmpty( dcFlags ) == false ) {
								JSONArray jsonArray = new JSONArray( dcFlags );
								for ( int i = 0; i < jsonArray.length(); i++ ) {
									savedFlag.add( jsonArray.getString( i ) );
								}
							}
						} catch ( JSONException e ) {
							// malformed flags are ignored; whatever was read so far is kept
						}
						savedFlag.add( store.getNumber() );
						if ( Utilities.getInstance().listsEqual( storeFlags, savedFlag ) == false ) { // include store number
							final String items = TextUtils.join(",", savedFlag );
							store.setIncludeProductFlags( items );  // internal flags
							ConfigLoader.setNeedsUpdateForStore( store, ctx.getString(R.string.the_store_product_attributes_have_changed_that_may_affect_the_configuration_) );
						}

						final Store finalStore = store;
						final Set<String> oldDistCenterCodeSet = distCenterCodeSetWithStore( finalStore );

						// A missing distCenters array is treated as empty, so StoreDCManager still
						// runs with zero entries.
						JSONArray aJSONArray = storeDict.optJSONArray( "distCenters" );
						if ( aJSONArray == null) {
							aJSONArray = new JSONArray();
						}
						final JSONArray distCenterJSONArray = aJSONArray;
						final int distCenterJSONArrayCount = distCenterJSONArray.length();

						RealmService.getInstance().update(
								new RealmService.OnTransaction() {
									@Override
									public void onTransactionBody(Realm realm) {
										boolean anUpdated = StoreDCManager.updateDistCenterInfoWithStore( ctx, finalStore, distCenterJSONArray );
										// A distribution center change marks the store for update
										// only when it already existed.
										if ( anUpdated == true && isNew == false ) {
											ConfigLoader.setNeedsUpdateForStore( finalStore, "One or more distribution center codes for the store have changed.");
										}

									}

								});

								// Without a primary distribution center the store gets the
								// placeholder code "DISTNone" and name "None" rather than null.
								StoreDCEntity primaryDC = StoreDCManager.primaryDistCenterInfoWithStore( finalStore );
								if ( primaryDC != null ) {
									finalStore.setDistCenterCode( primaryDC.getKey() );
									finalStore.setDistCenterName( primaryDC.getName() );
								}
								else {
									finalStore.setDistCenterCode("DISTNone");
									finalStore.setDistCenterName("None");
								}

								// Secondary codes are deduplicated and joined with newlines, the
								// format distCenterCodeSetWithStore splits again. HashSet order is
								// unspecified, so the joined order can differ between runs, and no
								// secondary codes stores null rather than an empty string.
								List<StoreDCEntity> secondaryDCs = StoreDCManager.secondaryDistCenterInfoWithStore( finalStore );
								Set<String> secondaryDistCenterCodeSet = new HashSet<String>(); // preserve unique entries
								for ( StoreDCEntity dc:  secondaryDCs ) {
									secondaryDistCenterCodeSet.add( dc.getKey() );
								}
								String distCenterCodes = null;
								if ( secondaryDistCenterCodeSet.size() != 0 ) {
									String joinedStrings = AuthorizationService.this.joinSet(secondaryDistCenterCodeSet, "\n");
									distCenterCodes = joinedStrings;
								}
								finalStore.setOtherDistCenterCodes(distCenterCodes);
							}

						});
		return store;
	}

	/**
	 * Copies the set into an array in iterator order and joins it; an empty set gives an empty
	 * string.
	 */
	private String joinSet(Set<String> strings, String separator) {
		String[] x = new String[strings.size()];
		Iterator<String> iterator = strings.iterator();
		int idx = 0;
		while (iterator.hasNext()) {
			x[idx] = iterator.next();
			idx++;
		}
		return TextUtils.join( separator, x);
	}

	/**
	 * Reverses the stored format: the primary code plus each newline-separated secondary code,
	 * deduplicated. For example primary "D1" and others "D2\nD3" give {D1, D2, D3}.
	 */
	private Set<String> distCenterCodeSetWithStore( Store aStore ) {
		Set<String> distCenterCodeSet = new HashSet<String>();
		String code = aStore.getDistCenterCode();
		if ( code != null ) {
			distCenterCodeSet.add(code);
		}
		code = aStore.getOtherDistCenterCodes();
		if ( code != null) {
			if ( code.length() > 0) {
				String[] items = code.split("\n");
				for ( String item : items ) {
					distCenterCodeSet.add( item );
				}
			}
		}
		return distCenterCodeSet;
	}

	/**
	 * The Sign-in Service
	 * @param ctx The application context.
	 * @param credentials The set of credentials used to get a token.
	 * @param completionHandler A callback returning the result of the sign-in.
	 */
	public void signInWithViewController(
			final Context ctx,
			final SignInInfo credentials,
			final RestServiceClient.CompletionHandlerDynamicParams completionHandler) {
		final AuthorizationService self = this;

		// The global Brand service is switched to GOVENTORY before the login client is built and
		// set back to SUBVENTORY first thing in the callback, on success and failure alike, before
		// any response handling.
		Brand.shared().info.bridaBexService = ZYServiceClient.BridaBexService.GOVENTORY;
		final SharedServiceClient client = ZYServiceClient.currentService( ctx, CommonHeaderIdentifier.HeaderType.LOGIN );

		client.signIn( ctx, credentials.tenantId, credentials.storeNumber, credentials.accessCode, credentials.userId, credentials.password, new RestServiceClient.CompletionHandler() {

			@Override
			public void callback( Object data, Object error) {

				Brand.shared().info.bridaBexService = ZYServiceClient.BridaBexService.SUBVENTORY;

				// Always passes the partner-id sign-in type;
				// updateAccessRightsWithAccessRightsDict may still replace it from the response's
				// loginType.
				self.signInResponse( ctx, credentials, data, error, UserDefaultsHelper.SIUserSignInType.SIUserSignInTypePartnerId, completionHandler );
			}

		});
	}


	/**
	 * The Sign-in Service
	 *
	 * @param context The application context
	 * @param completionHandler A callback returning the stores of the sign-in.
	 */
	public void signInNome(
			final Context context,
			final ArrayList<com.bridabex.goops.database.entity.Tenant> allTenants,
			final NomeLoginRequestBody nomeDeviceLoginRequestBody, Tenant2 currentTenant,
			final RestServiceClient.CompletionHandlerDynamicParams completionHandler) {

		// Nome sign-in calls Retrofit directly instead of the shared service clients and, on
		// success, hands back only the raw stores array, not an AccessCodeLookup. Every failure
		// path hides the progress dialog and, except a 400 without a message, shows an alert; none
		// of them calls completionHandler.
		final ApiUtils apiUtils = new ApiUtils(context, CommonHeaderIdentifier.HeaderType.BOHAOPS);
		final RetrofitServices service = apiUtils.getSoService();
		AppLogger.logScreenEvent("Signing in with Nome", AuthorizationService.class.getSimpleName(),"");
		Call<ResponseBody> responseBodyCall = service.nomeLogin( nomeDeviceLoginRequestBody.convertToJson());
		responseBodyCall.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(@NonNull Call<ResponseBody> call, Response<ResponseBody> response) {
				if (response.raw().headers()!=null)
					AppLogger.logMessage("Signing in with Nome - Headers: "+response.raw().headers().toString());
				// Retrofit leaves body() null for unsuccessful responses, so a 400 falls through
				// to the errorBody branch below.
				if (response.body() != null) {
					try {
						JSONArray stores = null;
						JSONObject results = null;
						String rawResponse = response.body().string();
						AppLogger.logScreenEvent("Signing in with Nome - Received response from the server", AuthorizationService.class.getSimpleName(),"");
						// Expects results.stores, results.nomeToken and results.nomeRefreshToken;
						// getString and getJSONArray throw on a missing field, which lands in the
						// catch and shows the invalid-response alert.
						results = (JSONObject) new JSONObject(rawResponse).get("results");
						stores = results.getJSONArray("stores");
						String nomeToken = results.getString("nomeToken");
						String nomeRefreshToken = results.getString("nomeRefreshToken");
						TokenCredentials.nomeToken(context).setNomeToken(context,nomeToken);
						TokenCredentials.nomeRefreshToken(context).setNomeRefreshToken(context,nomeRefreshToken);
						List<BrandStoreModel> insertList = new ArrayList<>();
						List<UserBrandAssoc> brandUsersList = new ArrayList<>();
						AppDatabase db = AppDatabase.Companion.getAppDatabase(context);
						String deviceId = NomeUtils.INSTANCE.getDeviceSerialNumber(context);
						List<NomeUser> nomeUsers = db.nomeUsersDao().getAllBySerialNumber(deviceId);
						// One key is generated per response and used for every store's key and
						// access code, each encrypted and then Base64 encoded before it is stored.
						SecretKey key = SignInHelper.generateKey();
						for (int i = 0; i < stores.length(); i++) {
							String tenantId = stores.getJSONObject(i).optString("tenantId");
							AppLogger.logMessage("[Tenant list items are: ]");
							for (com.bridabex.goops.database.entity.Tenant tenant: allTenants) {
								AppLogger.logMessage("[ID = "+tenant.getTenantId()+"]");
								AppLogger.logMessage("[Name = "+tenant.getName()+"]");
								// Tenant ids match ignoring case, and only the first matching
								// tenant is used; a store whose tenant is not in allTenants gets
								// no BrandStoreModel.
								if (tenant.getTenantId().toLowerCase().equals(tenantId.toLowerCase())) {
									insertList.add(new BrandStoreModel(tenantId, tenant.getName(), Base64.encodeToString(SignInHelper.encryptMsg(stores.getJSONObject(i).optString("key"), key),Base64.DEFAULT), Base64.encodeToString(SignInHelper.encryptMsg(stores.getJSONObject(i).optString("accessCode"),key),Base64.DEFAULT)));
									break;
								}
							}
							// When the device has saved Nome users, each one is linked to this
							// store's tenant.
							if (nomeUsers!= null && !nomeUsers.isEmpty()) {
								for (int j = 0; j < nomeUsers.size(); j++) {
									brandUsersList.add(new UserBrandAssoc(stores.getJSONObject(i).optString("tenantId"), nomeUsers.get(j).getId()));
								}
								db.userBrandDao().insertBrandUsers(brandUsersList);
							}
						}

						// Brand stores are written in one batch after the loop; an empty list
						// writes nothing and is only logged.
						if (!insertList.isEmpty()) {
							db.brandStoreDao().insertBrandStores(insertList);
							AppLogger.logScreenEvent("Signing in with Nome - Received brand stores", AuthorizationService.class.getSimpleName(),"Brand stores received are ");
							for (int i=0;i<insertList.size();i++){
								AppLogger.logMessage(insertList.get(i).getBrandName());
							}
						}
						else
							AppLogger.logScreenEvent("Signing in with Nome - No brand stores received", AuthorizationService.class.getSimpleName(),"");

						// Sets the Brand service to SUBVENTORY before the stores are reported.
						Brand.shared().info.bridaBexService = ZYServiceClient.BridaBexService.SUBVENTORY;
						completionHandler.callback(stores);
					} catch (Exception e) {
						e.printStackTrace();
						StringWriter sw = new StringWriter();
						e.printStackTrace(new PrintWriter(sw));
						AppLogger.logScreenEvent("Signing in with Nome - An error occurred", AuthorizationService.class.getSimpleName(),"");
						ProgressDialogManager.getInstance().hide();
						new AlertDialog.Builder(context).setMessage(R.string.invalid_response_data).setPositiveButton(android.R.string.ok, null).show();
					}
				} else if (response.code() == 400) {
					AppLogger.logScreenEvent("Signing in with Nome - Server returned code 400", AuthorizationService.class.getSimpleName(), "");
					String code = "";
					try {
						// Takes the message of the first entry of results.errors in the error
						// body; if any part is missing the code stays empty and only the progress
						// dialog is hidden.
						code = ((JSONObject) ((JSONObject) new JSONObject(response.errorBody().string()).get("results")).getJSONArray("errors").get(0)).getString("message");
						AppLogger.logScreenEvent("Signing in with Nome - Server returned the following message: "+code, AuthorizationService.class.getSimpleName(), "");
					} catch (Exception e) {
						e.printStackTrace();
						StringWriter sw = new StringWriter();
						e.printStackTrace(new PrintWriter(sw));
						AppLogger.logScreenEvent("Signing in with Nome - An error occurred", AuthorizationService.class.getSimpleName(), "");
					}
					ProgressDialogManager.getInstance().hide();
					if (!code.isEmpty()) {
						AlertDialog.Builder builder = new AlertDialog.Builder(context);
						builder.setMessage(code)
								.setPositiveButton(android.R.string.ok, null)
								.show();
					}
				} else {
					ProgressDialogManager.getInstance().hide();
					new AlertDialog.Builder(context).setMessage(R.string.unexpected_response_from_service).setPositiveButton(android.R.string.ok, null).show();
				}
			}

			@Override
			public void onFailure(@NonNull Call<ResponseBody> call, Throwable t) {
				Log.d("onFailure","entered");
				AppLogger.logScreenEvent("Signing in with Nome failed", AuthorizationService.class.getSimpleName(),"");
				ProgressDialogManager.getInstance().hide();
				new AlertDialog.Builder(context).setMessage(R.string.service_error).setPositiveButton(android.R.string.ok, null).show();
			}

		});
	}

	/**
	 * Success sets the current tenant before the response is parsed, so the store lookups during
	 * parsing use it. Failure resets the tenant, marks the user signed out and reports SVError
	 * -1018 whose message is the raw error text, since no error object is given for parsing; for
	 * example "timeout" yields SVError(-1018, "timeout").
	 */
	private void signInResponse( Context ctx, SignInInfo credentials, Object data, Object error, UserDefaultsHelper.SIUserSignInType signInType, RestServiceClient.CompletionHandlerDynamicParams completionHandler ) {
		if ( error == null ) {
			TenantManager.Companion.assignCurrentTenant( ctx, credentials.tenantId, credentials.tenantName);
			handleSignInSuccessWithOperation( ctx, data, signInType, null, credentials, completionHandler );
		}
		else {
			TenantManager.Companion.resetCurrentTenant( ctx );

			UserDefaultsHelper.getInstance(ctx).setSignedOut( ctx );

			SVError svError = authorizationErrorWithOperation( ctx, String.valueOf( error ), null );
			completionHandler.callback( null, svError );
		}
	}

	/**
	 * Turns a sign-in or refresh response into local state and one AccessCodeLookup. Checks run in
	 * order: parseable JSON, a valid token when needToValidateResponse is set, a stores array,
	 * then accessRights. Each failure gives SVError -1019, except the token check, which returns
	 * the -1018 from validateAuthorizationJSON. The current store is saved before the accessRights
	 * check, so it stays saved when that check fails.
	 */
	private void listOfStoresResponseWithObject( Context context, Object responseObject, boolean needToValidateResponse, final UserDefaultsHelper.SIUserSignInType signInType, final SignInInfo credentials, NomeLoginRequestBody nomeDeviceLoginRequestBody, final RestServiceClient.CompletionHandlerDynamicParams completionHandler ) throws JSONException {
		// responseObject is reparsed from its toString, so either a JSON string or a JSON object
		// is accepted.
		JSONObject root = ( responseObject != null ) ? JSONHelper.objectFromJSONString( responseObject.toString() ) : null;

		if ( root == null ) {
			String description = context.getString(R.string.invalid_response_data);
			completionHandler.callback( null, new SVError( -1019, description ) );
			return;
		}

		String token;

		if ( needToValidateResponse) {

			SVError validateResponseError = new SVError();
			token = validateAuthorizationJSON( context, root, validateResponseError );
			if ( token == null ) {
				completionHandler.callback( null, validateResponseError );
				return;
			}
		}
		else {
			// A refresh carries no new token, so the stored token is reused as the session id.
			token = TokenCredentials.tokenCredentials(context).token();
		}

		// If there are no stores, return an error value
		JSONArray storeDictArray = root.optJSONArray( "stores" );
		// Only a missing array fails; an empty stores array passes and leads to every tenant store
		// being switched off.
		if ( storeDictArray == null ) {
			String description = context.getString(R.string.no_authorized_stores);
			completionHandler.callback( null, new SVError( -1019, description ));
			return;
		}

		int numStores = storeDictArray.length();
		// With exactly one store the current store is saved automatically: from the typed
		// credentials on sign-in, or from that store's storeId and tenantId for a Nome request
		// body. Zero or several stores set no current store here.
		if ( numStores == 1 && credentials != null ) {
			SubWayApplication.setStoreAndSave( SubWayApplication.getAppContext(), new StoreManager2.StoreKey( credentials.storeNumber, credentials.tenantId ) );
		} else if ( numStores == 1 && nomeDeviceLoginRequestBody != null) {
			try {
				JSONObject store = storeDictArray.getJSONObject(0);
				SubWayApplication.setStoreAndSave(SubWayApplication.getAppContext(), new StoreManager2.StoreKey(store.optString("storeId"), store.optString("tenantId")));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		JSONObject accessRightsDict = root.optJSONObject( "accessRights" );
		if ( accessRightsDict == null ) {
			String description = context.getString(R.string.invalid_access_rights_or_authorization_);
			completionHandler.callback( null, new SVError( -1019, description ) );
			return;
		}

		// save the access code
		final int masterAccessCode = root.optInt( "masterAccessCode" );

		final String finalToken = token;
		// Access rights and the signed-in state are saved before the stores are updated, and stay
		// saved even if the store update then fails.
		updateAccessRightsWithAccessRightsDict( context, accessRightsDict, signInType, finalToken);

		updateStoresWithStoreDictArray( context, storeDictArray, new RestServiceClient.CompletionHandlerDynamicParams() {
			@Override
			public void callback(Object... args ) {

				// args[0] is the access code map, or null when the store update threw; args[1] is
				// then the SVError.
				HashMap<String, Integer> accessCodes = (HashMap<String, Integer>) args[0];
				Object error = args[1];
				if ( accessCodes != null ) {
					AccessCodeLookup lookup = new AccessCodeLookup( masterAccessCode, accessCodes );
					completionHandler.callback( lookup, error );
				}
				else {
					completionHandler.callback( null, error );
				}
			}

		});
	}

	/**
	 * Adapts the synchronous store update to a callback: success passes (map, null), and any
	 * exception passes (null, SVError with code 0 and the localized message, falling back to
	 * getMessage).
	 */
	private void updateStoresWithStoreDictArray( Context context, JSONArray storeDictArray, RestServiceClient.CompletionHandlerDynamicParams completionHandler ) {

		try {
			HashMap<String, Integer> accessCodes = updateStoresWithStoreDictArray( context, storeDictArray );
			completionHandler.callback( accessCodes, null );
		}
		catch ( Exception e ) {
			String localizedMeessage = e.getLocalizedMessage();
			if ( localizedMeessage == null ) {
				localizedMeessage = e.getMessage();
			}
			SVError errorObject = new SVError( 0, localizedMeessage );
			completionHandler.callback( null, errorObject );
		}
	}

	/**
	 * Returns the token only when statusCode is 1 and token is non-empty; otherwise fills error
	 * with -1018 and a message and returns null. A missing statusCode reads as 0 and falls to the
	 * default case. For example {statusCode 1, token "abc"} returns "abc", while {statusCode 3}
	 * returns null with the code_ resource followed by 3.
	 */
	private String validateAuthorizationJSON( Context context, JSONObject root, SVError error ) {
		final String nonAuthorizationResponseErrorMessage;
		final int statusCode = root.optInt( "statusCode" );
		switch (statusCode) {
		case 1:
			// Fetch the token
			final String authorizedToken = root.optString( "token" );
			if (TextUtils.isEmpty(authorizedToken) == false) {
				return authorizedToken; // exit the function, authorization was successful
			} else {
				nonAuthorizationResponseErrorMessage = context.getString(R.string.token_missing);
			}
			break;

		case -1:
			nonAuthorizationResponseErrorMessage = context.getString(R.string.status_code_missing);
			break;
		default:
			nonAuthorizationResponseErrorMessage = context.getString(R.string.code_) + statusCode;
			break;
		}

		if ( nonAuthorizationResponseErrorMessage != null ) {
			error.code = -1018;
			error.description = nonAuthorizationResponseErrorMessage;
		}

		return null;
	}

	/**
	 * The login time is saved before parsing, so it is recorded even when the response is
	 * rejected. A JSONException is only printed and leaves completionHandler uncalled.
	 */
	private void handleSignInSuccessWithOperation(
			Context ctx,
			Object responseObject,
			UserDefaultsHelper.SIUserSignInType signType,
			NomeLoginRequestBody nomeDeviceLoginRequestBody,
			SignInInfo credentials,
			RestServiceClient.CompletionHandlerDynamicParams completionHandler ) {

		AppSharedPreferences.Companion.getInstance(ctx).setLoginTime(new Date().getTime());

		try {
			this.listOfStoresResponseWithObject( ctx, responseObject, true, signType, credentials, nomeDeviceLoginRequestBody, completionHandler);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Derives the sign-in type and edit rights from accessRights and saves them. loginType
	 * "account" means partner id, any other non-empty value means access code, and an empty one
	 * keeps the type passed in. Missing permissions leave both rights false; storeSettings feeds
	 * both store flags and accountSettings both account flags.
	 */
	void updateAccessRightsWithAccessRightsDict(Context context, JSONObject accessRights, UserDefaultsHelper.SIUserSignInType signType, String sessionID ) {
		Boolean canEditStores = false;
		Boolean canEditAccounts = false;

		final String loginType = accessRights.optString("loginType");
		if ( TextUtils.isEmpty( loginType ) == false) {
			
			// A loginType string should be returned 
			if (loginType.equals("account")) {
				signType = UserDefaultsHelper.SIUserSignInType.SIUserSignInTypePartnerId;
			} else {
				signType = UserDefaultsHelper.SIUserSignInType.SIUserSignInTypeAccessCode;
			}
		}

		final JSONObject permissionsDict = accessRights.optJSONObject( "permissions" );
		if ( permissionsDict != null ) {
			canEditStores = permissionsDict.optBoolean( "storeSettings" );
			canEditAccounts = permissionsDict.optBoolean( "accountSettings" );
			// support access
			try {
				// getBoolean throws when readOnly is missing or not a boolean, so the
				// support-login flag is then left as it was.
				AppSharedPreferences.Companion.getInstance(context).setIsSupportLogin(permissionsDict.getBoolean("readOnly"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// sessionID is the validated token on sign-in or the stored token on refresh.
		AppDelegate.sharedDelegate().userSignedInWithType(context,  signType, sessionID );

		UserDefaultsHelper.getInstance(context).setCanModifyStoreSettings( context, canEditStores);
		UserDefaultsHelper.getInstance(context).setCanUpdateStoreSettings( context, canEditStores);
		UserDefaultsHelper.getInstance(context).setCanModifyAccountSettings( context, canEditAccounts);
		UserDefaultsHelper.getInstance(context).setCanUpdateAccountSettings( context, canEditAccounts);
	}

	/**
	 * Result handed to sign-in callers: the master access code, 0 when the response had none, and
	 * per-store access codes keyed by store number, holding only nonzero codes.
	 */
	public static class AccessCodeLookup implements Serializable {
		private static final long serialVersionUID = -6950543575042533566L;
		public int masterAccessCode;
		public HashMap<String, Integer> storeAccessCodeLookup;

		public AccessCodeLookup( final int masterAccessCode, final HashMap<String, Integer> storeAccessCodeLookup ) {
			this.storeAccessCodeLookup = new HashMap<String, Integer>();
			this.masterAccessCode = masterAccessCode;
			this.storeAccessCodeLookup = storeAccessCodeLookup;
		}
	}

	/**
	 * Clears session state: unfinished alarms are suspended before the current store is removed,
	 * then list preferences, sign-in flags, token and credential stores, contact info, base
	 * configuration and label sizes are blanked. Background tasks keep running;
	 * signOutFromViewController stops them afterwards.
	 */
	public void signOut(Context ctx) {
		InjectorUtils.provideAlarmManagerHelper( ctx ).suspendUnfinished();

		StoreManager2.removeCurrentStore( ctx );

		UserDefaultsHelper userDefaults = UserDefaultsHelper.getInstance(ctx);
		PreferenceManager.getDefaultSharedPreferences( ctx ).edit().putString("BREAD_LIST_PREF", "").apply();
		PreferenceManager.getDefaultSharedPreferences( ctx ).edit().putString("PAN_LIST_PREF", "").apply();

		userDefaults.setSignedOut(ctx);
		userDefaults.setLastActiveTime(ctx, null);

		TokenCredentials.resetCredentials(ctx);
		Credentials.resetCredentials(ctx);

		userDefaults.setQNetRestContactInfoEmail(ctx, "" );
		userDefaults.setQNetRestContactInfoName(ctx, "" );
		userDefaults.setQNetRestContactInfoPhoneNo(ctx, "" );

		UserDefaultsHelper.getInstance(ctx).setBaseConfiguration(ctx, "");
		UserDefaultsHelper.getInstance(ctx).setBaseConfigurationVersion(ctx, 0);

		TerminalSharedPreferences.Companion.getInstance(ctx).saveString("SETTING_TRANSACT_LABEL_SIZE_LEFT", "");
		TerminalSharedPreferences.Companion.getInstance(ctx).saveString("SETTING_TRANSACT_LABEL_SIZE_RIGHT", "");

		AppLogger.logScreenEvent("Signing out",AuthorizationService.class.getSimpleName(),"in signOut function");

	}

	public void signOutFromViewController(final Context ctx) {
		signOut(ctx);

		// Stops background tasks only after all session state has been cleared.
		BackgroundOperationManager.getInstance().stopAllTasks();
	}

	/**
	 * Fetches the current license agreement and calls completion with (version, url, error).
	 * Unparseable data gives empty version and url with Error -1009; a body with both errorCode
	 * and errorMessage still passes its url and version along with an Error -1009; a transport
	 * error gives (null, null, Error -1009).
	 */
	public void licenseAgreementVersionAndURLWithCompletion( final RestServiceClient.CompletionHandlerDynamicParams completion, final Context ctx ) {

		// The header type comes from checking whether the fixed text "accuops" contains the
		// lowercased SUBOPS name, then the ACCUOPS name; if neither matches, the type is null.
		final CommonHeaderIdentifier.HeaderType headerType =
				"accuops".toLowerCase().contains( CommonHeaderIdentifier.HeaderType.SUBOPS.toString().toLowerCase() )
						? CommonHeaderIdentifier.HeaderType.SUBOPS
						: "accuops".toLowerCase().contains( CommonHeaderIdentifier.HeaderType.ACCUOPS.toString().toLowerCase() )
						? CommonHeaderIdentifier.HeaderType.ACCUOPS : null;
		final SubventoryServiceClient client = SubventoryServiceClient.newWithContext( ctx, headerType );

		client.getLicenseAgreementWithSuccess(ctx, new RestServiceClient.CompletionHandler() {

			@Override
			public void callback(Object data, Object error) {

				if ( error == null ) {
					JSONObject jsonObject1 = null;
					try {
						jsonObject1 = new JSONObject(data.toString());
					} catch (JSONException ignore) {
					}
					
					JSONObject jsonObject = jsonObject1;
					Error localError = null;
					String url = "";
					String version = "";

					if (jsonObject != null) {
						url = jsonObject.optString("url");
						version = jsonObject.optString("version");

						String errorCode = jsonObject.optString("errorCode");
						String errorMessage = jsonObject.optString("errorMessage");
						if (Utilities.getInstance().isNotEmpty(errorCode)
								&& Utilities.getInstance().isNotEmpty(errorMessage)) {
							final String msg = String.format(ctx.getString(R.string.unable_to_access_licenseagreement_s_s_), errorCode, errorMessage);
							localError = new Error(-1009, msg);
						}
					} else {
						url = "";
						version = "";
						final String msg = ctx.getString(R.string.invalid_response_from_server_no_response_data_);
						localError = new Error(-1009, msg);
					}

					completion.callback(version, url, localError);
				}
				else {
					final String msg = ctx.getString(R.string.unable_to_access_licenseagreement_) + " (" + error + ")";
					Error localError = new Error(-1009, msg);

					completion.callback(null, null, localError);
				}

			}
		});
	}

	/**
	 * True only when a non-empty approved version is stored and equals version exactly; nothing
	 * stored, or a null version, gives false.
	 */
	public boolean isLicenseAgreementCurrentWithVersion( Context ctx, String version ) {

		TerminalSharedPreferences terminalSharedPreferences = TerminalSharedPreferences.Companion.getInstance(ctx);
		String approvedAgreement = terminalSharedPreferences.getString("APPROVED_LICENSE_AGREEMENT", "");
		if ( Utilities.getInstance().isNotEmpty( approvedAgreement ) == true) {
			return approvedAgreement.equals( version);
		}

		return false;
	}

	/**
	 * Only code 401 counts; a null error is never unauthorized.
	 */
	public boolean isUnauthorizedError( Error error ) {
		if ( error == null ) {
			return false;
		}

		return (error.code == 401);
	}

	/**
	 * Signing out and reopening MainActivity happen only when the user taps the sign-in button;
	 * FLAG_ACTIVITY_CLEAR_TOP then removes activities above an existing MainActivity.
	 */
	private void unauthorizedUserAlertAndSignOut( final Activity activity ) {
		String title = activity.getString(R.string.session_invalid_expired);
		String message = activity.getString(R.string.your_s_session_is_invalid_or_has_expired_please_sign_in_again_, activity.getString( R.string.app_name ) );
		String buttonTitle = activity.getString(R.string.sign_in);
		UIAlertView.showAlertWithTitle( activity, title, message, null, buttonTitle, new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				AuthorizationService.this.signOutFromViewController(activity);
				final Intent signInView = new Intent(activity, MainActivity.class );
				signInView.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
				activity.startActivity( signInView );
				return false;
			}
		} );
	}

	/**
	 * Normalizes error into an Error and shows it on the UI thread: a 401 starts the sign-out
	 * alert, anything else a plain alert with the given title, or the service error text when the
	 * title is null. The text parsed for errorCode and errorMessage is an Error's description or
	 * the toString of anything else.
	 */
	public void handleServiceError( final Activity activity, Object error, final String errorTitle, final Boolean shouldRetry ) {
		// A null shouldRetry counts as false, so no retry suffix is added.
		final String suffix = ( shouldRetry != null && shouldRetry ) ? activity.getString(R.string._please_try_again_) : "";
		String message;

		int errorCode = 0;
		String errorMessage;
		final Error someError = ( error instanceof Error ) ? (Error) error : null;
		JSONObject jsonObj;

		if ( someError != null ) {
			jsonObj = JSONSerialization.JSONObjectFromString( someError.description );
		}
		else {
			jsonObj = JSONSerialization.JSONObjectFromString( error.toString() );
		}

		if ( jsonObj != null ) {
			errorCode = jsonObj.optInt( "errorCode" );
			errorMessage = jsonObj.optString( "errorMessage" );
		}
		else {
			errorMessage = error.toString();
		}

		// A positive parsed code, or a non-Error input, builds a new Error; otherwise the original
		// Error is kept. For example an Error whose description is
		// {"errorCode":401,"errorMessage":"expired"} becomes Error(401, "expired") and leads to
		// sign-out, an Error with plain text stays as is, and the string "boom" becomes Error(0,
		// "boom").
		if (errorCode > 0 || someError == null ) {
			final Error localError = new Error( errorCode, errorMessage );
			error = localError;
		}
		else {
			error = someError;
		}

		final Error finalError = (Error) error;

		// The retry suffix is appended to the description shown in the plain alert; the 401 alert
		// does not use this message.
		message = finalError.description + suffix;
		final String title = errorTitle;
		final String okAction = activity.getString(R.string.ok);

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if ( AuthorizationService.this.isUnauthorizedError( finalError ) == true) {
					// 401: the session is no longer valid, sign in again
					AuthorizationService.this.unauthorizedUserAlertAndSignOut( activity );
				}
				else {
					UIAlertView.showAlertWithTitle( activity,
							(title != null) ? title : activity.getString(R.string.service_error),
							message,
							null,
							okAction, new Handler.Callback() {
								@Override
								public boolean handleMessage(Message msg) {
									return false;
								}
							});
				}
			}
		});
	}

	/**
	 * Asks the service for a new master access code with the given password. Transport errors are
	 * passed through unchanged; otherwise responseJSONFromObject fills svError when it yields no
	 * response object. On success the master token replaces the stored token and completionHandler
	 * gets (masterAccessCode, null).
	 */
	public void resetMasterAccessCode(
			final Context context,
			final String password,
			final RestServiceClient.CompletionHandlerDynamicParams completionHandler ) {
		final SubventoryServiceClient client = SubventoryServiceClient.newWithContext( context, CommonHeaderIdentifier.HeaderType.COMMON );

		client.resetMasterAccessCode( context, password, new RestServiceClient.CompletionHandler() {

			@Override
			public void callback( Object data, Object error) {
				if ( error != null ) {
					completionHandler.callback( null, error );
				}
				else {
					SVError svError = new SVError();
					JSONObject responseObject = client.responseJSONFromObject( context, data, 0, svError );
					if ( responseObject != null ) {
						String masterToken = responseObject.optString( "masterToken" );
						int masterAccessCode = responseObject.optInt( "masterAccessCode" );
						// Only an empty token or an explicit -1 code is rejected; a missing
						// masterAccessCode reads as 0 and passes.
						if ( TextUtils.isEmpty( masterToken ) == false && masterAccessCode != -1 ) {
							TokenCredentials.tokenCredentials( context ).setToken( context, masterToken );
							completionHandler.callback( masterAccessCode, null );
						}
						else {
							SVError responseError = new SVError( -2000, context.getString(R.string.unexpected_response_from_service));
							completionHandler.callback( null, responseError );
						}
					}
					else {
						completionHandler.callback( null, svError );
					}
				}
			}

		});
	}

	/**
	 * Refreshes stores, then reports whether the given store needs a configuration update. Refresh
	 * errors are not passed on, so after a failed refresh the answer reflects only the marks
	 * already stored.
	 */
	public void checkNeedsConfigUpdate(final Context context,
									   final Store withStore,
									   final ConfigLoader.ConfigurationNeedsUpdateForStoreCallback configurationNeedsUpdateForStore) {

		updateStores(context, new RestServiceClient.CompletionHandler() {

			@Override
			public void callback(Object data, Object error) {
				boolean invalidConfiguration = ConfigLoader.needsUpdateForStore(withStore);
				configurationNeedsUpdateForStore.callback(invalidConfiguration, null);
			}
		});
	}

	/**
	 * Refreshes stored stores without touching the token or access rights, then calls
	 * completionHandler with (null, error), where error is null on success. Error mapping matches
	 * updateListOfStoresWithCompletion; an unparseable body or one without stores gives SVError
	 * -1019.
	 */
	public void updateStores(final @NonNull Context context, final RestServiceClient.CompletionHandler completionHandler) {

		NotifyThread thread = new NotifyThread( "updateStores") {

			@Override
			public void doRun() {
				final SharedServiceClient client = ZYServiceClient.currentService( context, CommonHeaderIdentifier.HeaderType.COMMON );
				client.listOfStores(context, new RestServiceClient.CompletionHandler() {

					@Override
					public void callback( Object data, Object error ) {
						if ( error != null ) {
							JSONObject jsonObj = JSONSerialization.JSONObjectFromString( error.toString() );
							if ( jsonObj != null ) {
								final String errorMessage = jsonObj.optString( "errorMessage" );
								final int errorCode = jsonObj.optInt( "errorCode" );

								if ( errorCode == 401) {
									completionHandler.callback( null, new SVError( errorCode,errorMessage ) );
								}
								else {
									completionHandler.callback( null, new SVError( -2000, errorMessage) );
								}
							}
							else {
								completionHandler.callback( null, new SVError( -2000, error.toString() ) );
							}
							return;
						}

						final JSONObject responseObject = JSONHelper.objectFromJSONString( (String) data );

						JSONArray storeDictArray = ( responseObject != null ) ? responseObject.optJSONArray( "stores" ) : null;
						if ( storeDictArray != null ) {
							updateStoresWithStoreDictArray( context, storeDictArray, new RestServiceClient.CompletionHandlerDynamicParams() {

								@Override
								public void callback(Object... args) {
									// Only the error is passed on; the access code map is dropped.
									completionHandler.callback(null, args[1]);
								}
							});
							return;
						}

						String description = context.getString(R.string.no_authorized_stores);
						completionHandler.callback( null, new SVError( -1019, description ));
					};

				});
			}
		};
		thread.start();
	}
}
