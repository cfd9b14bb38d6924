/*
 * Performs package and signing-certificate checks through the Android PackageManager, and also
 * serves as a flag-override loader, an emoji initializer hook and a channel factory. getInstance
 * builds one process-wide instance after initializing CertificateRegistry, whose check method
 * isUidTrusted calls for each package of a uid. Signature matching wraps a package's single
 * certificate in ByteSignatureCertificate and compares it with KnownSignatures entries or the
 * registry. The context fixed at construction is the source for the PackageManager, storage and
 * logger calls.
 */
package app.certificate;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import com.google.android.gms.internal.measurement.k2_2;
import com.google.android.gms.internal.measurement.l2_2;
import com.google.android.gms.internal.measurement.m2_2;
import com.google.android.gms.internal.measurement.n2_2;
import com.google.android.gms.internal.measurement.u2_2;
import com.google.android.gms.internal.measurement.z1_2;

import f4.Preconditions;

import g5.AppUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import l2.Channel;
import l2.ChannelConfig;
import l2.DefaultChannel;

import n4.Logger;
import n4.Measurement;

import z3.Lock;

public final class PackageChecker implements
        androidx.emoji2.text.j_2, l2.ConfigInitializer,
        n2_2 {
    /**
     * Lazily created singleton, assigned only inside getInstance under the class lock.
     */
    public static PackageChecker instance = null;
    public Context context;

    public PackageChecker(Context context) {
        this.context = context;
    }

    public static PackageChecker getInstance(Context context){
        Preconditions.checkNotNull(context);
        // Registry initialization and construction happen together under the class lock, so from
        // here the registry is set up at most once, before the instance is published. Later calls
        // ignore their context argument.
        synchronized (PackageChecker.class){
            if(instance == null){
                CertificateRegistry.init(context);
                instance = new PackageChecker(context, 0);
            }
        }
        return instance;
    }

    /**
     * The mode decides how the context is stored. Mode 6 keeps the given context after a non-null
     * check, and mode 7 stores its application context after checking both. Every other value,
     * including 0 from getInstance and 1, stores the application context without checks.
     */
    public PackageChecker(Context context, int i) {
        if (i != 1) {
            if (i != 6) {
                if (i != 7) {
                    this.context = context.getApplicationContext();
                    return;
                } else {
                    Preconditions.checkNotNull(context);
                    Context applicationContext = context.getApplicationContext();
                    Preconditions.checkNotNull(applicationContext);
                    this.context = applicationContext;
                    return;
                }
            }
            Preconditions.checkNotNull(context);
            this.context = context;
            return;
        }
        this.context = context.getApplicationContext();
    }

    /**
     * Loads the named class and calls its no-argument constructor. Every path ends in an
     * exception: a missing class becomes IllegalArgumentException, and reflective failures are
     * rethrown through throwInstantiationError.
     */
    public static void instantiateByName(String str) {
        Class cls;
        try {
            cls = Class.forName(str);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
        try {
            Object newInstance = cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            throw new RuntimeException("Expected instanceof GlideModule, but found: " + newInstance);
        } catch (InstantiationException e2) {
            throwInstantiationError(cls, e2);
            // throwInstantiationError always throws, so this statement is never reached and only
            // ends the branch.
            throw null;
        } catch (IllegalAccessException e3) {
            throwInstantiationError(cls, e3);
            throw null;
        } catch (NoSuchMethodException e4) {
            throwInstantiationError(cls, e4);
            throw null;
        } catch (InvocationTargetException e5) {
            throwInstantiationError(cls, e5);
            throw null;
        }
    }

    public static void throwInstantiationError(Class cls, ReflectiveOperationException exc) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + cls, exc);
    }

    /**
     * Returns the first given certificate equal to the package's only signature, or null. For
     * example, with certificates A and B and a package signed only with B's bytes, A's equals
     * fails and B is returned. A package with zero or two signatures yields null.
     */
    public static SignatureCertificate matchSignature(PackageInfo packageInfo, SignatureCertificate... certificates) {
        Signature[] signatures = packageInfo.signatures;
        if (signatures == null) {
            return null;
        }
        if (signatures.length != 1) {
            Log.w("GoogleSignatureVerifier", "Package has more than one signature.");
            return null;
        }
        // The wrapper's hash covers the first 25 bytes, so equals rejects most candidates by hash
        // before comparing full bytes.
        ByteSignatureCertificate byteSignatureCertificate = new ByteSignatureCertificate(packageInfo.signatures[0].toByteArray());
        for (int i = 0; i < certificates.length; i++) {
            if (certificates[i].equals(byteSignatureCertificate)) {
                return certificates[i];
            }
        }
        return null;
    }

    /**
     * When matchAll is true, a signature equal to any known entry is accepted; when false, only
     * entry 0 counts. A null package or signature array is rejected up front.
     */
    public static boolean hasValidSignature(PackageInfo packageInfo, boolean matchAll) {
        if (packageInfo == null || packageInfo.signatures == null) {
            return false;
        }
        return (matchAll ? matchSignature(packageInfo, KnownSignatures.knownSignatures) : matchSignature(packageInfo, KnownSignatures.knownSignatures[0])) != null;
    }

    // Flag overrides are only read from a local file on debug-signed builds.
    @Override
    public Object a() {
        l2_2 overrideSourceOf;
        String str = Build.TYPE;
        String str2 = Build.TAGS;
        // A build that fails either the type test or the tag test skips the file lookup entirely.
        if (!(str.equals("") || str.equals("userdebug")) || !(str2.contains("dev-keys") || str2.contains("test-keys"))) {
            overrideSourceOf = k2_2.b;
        } else {
            int i = Build.VERSION.SDK_INT;
            Context context = this.context;
            // From API 24 the lookup uses device-protected storage, switching the context only
            // when it is not already such a context.
            if (i >= 24 && !context.isDeviceProtectedStorage()) {
                context = context.createDeviceProtectedStorageContext();
            }
            File file = null;
            // Disk access is allowed only for the file lookup, and the finally block restores the
            // caller's previous thread policy even if getDir throws.
            StrictMode.ThreadPolicy threadPolicyAllowThreadDiskReads = StrictMode.allowThreadDiskReads();
            try {
                StrictMode.allowThreadDiskWrites();
                File file2 = null;
                try {
                    // A RuntimeException from getDir is logged and leaves the file null, so the
                    // method continues as if no override file existed.
                    file2 = new File(context.getDir("phenotype_hermetic", 0), "overrides.txt");
                } catch (RuntimeException e) {
                    Log.e("HermeticFileOverrides", "no data dir", e);
                }
                if (file2 != null && file2.exists()) {
                    file = file2;
                }
            } finally {
                StrictMode.setThreadPolicy(threadPolicyAllowThreadDiskReads);
            }
            if (file != null) {
                overrideSourceOf = new m2_2(file);
            } else {
                overrideSourceOf = k2_2.b;
            }
        }
        // When the source reports nothing available, k2_2.b is returned without reading any file.
        if (!overrideSourceOf.a()) {
            return k2_2.b;
        }
        File file3 = (File) overrideSourceOf.b();
        z1_2 parsedOverrides;
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file3)));
            try {
                HashMap map = new HashMap();
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line != null) {
                        // Each line is split at spaces into at most three parts. The first is a
                        // raw group key, and the other two are URI-decoded, so the value may
                        // itself contain spaces. For example, "grp a%20b x y" stores name "a b"
                        // with value "x y" under group grp.
                        String[] strArrSplit = line.split(" ", 3);
                        // Lines with fewer than three parts, including empty ones, are logged and
                        // skipped.
                        if (strArrSplit.length != 3) {
                            Log.e("HermeticFileOverrides", line.length() != 0 ? "Invalid: ".concat(line) : new String("Invalid: "));
                        } else {
                            String strDecode = strArrSplit[0];
                            String strDecode2 = Uri.decode(strArrSplit[1]);
                            String strDecode3 = Uri.decode(strArrSplit[2]);
                            // Entries are grouped per key, and a repeated key and name pair keeps
                            // the last value read.
                            if (!map.containsKey(strDecode)) {
                                map.put(strDecode, new HashMap());
                            }
                            ((Map) map.get(strDecode)).put(strDecode2, strDecode3);
                        }
                    } else {
                        String strValueOf = String.valueOf(file3);
                        Log.i("HermeticFileOverrides", new StringBuilder(strValueOf.length() + 7).append("Parsed ").append(strValueOf).toString());
                        parsedOverrides = new z1_2(map);
                        break;
                    }
                }
            } catch (Throwable th) {
                // On any failure the reader is closed and the original error rethrown; an
                // exception from close is handed to u2_2.a.r together with the original.
                try {
                    bufferedReader.close();
                } catch (Throwable th2) {
                    u2_2.a.r(th, th2);
                }
                throw th;
            }
            bufferedReader.close();
        } catch (IOException e2) {
            // Errors opening or reading the file are rethrown unchecked, so a present but
            // unreadable file fails the call instead of falling back.
            throw new RuntimeException(e2);
        }
        return new m2_2(parsedOverrides);
    }

    @Override  // androidx.emoji2.text.j_2
    public void b(Preconditions callback) {
        // Work runs off the calling thread on a pool with no core threads and at most one worker.
        // With the unbounded deque, extra tasks queue instead of spawning threads, and an idle
        // worker ends after 15 seconds.
        androidx.emoji2.text.a_2 threadFactory = new androidx.emoji2.text.a_2("EmojiCompatInitializer");
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // The task receives this checker, the callback and the executor itself.
        threadPoolExecutor.execute(new androidx.emoji2.text.m_2(this, callback, threadPoolExecutor));
    }

    public ApplicationInfo getApplicationInfo2(int i, String str) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(str, i);
    }

    public PackageInfo getPackageInfo2(int i, String str) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(str, i);
    }

    public boolean isCallerInstantApp() {
        // A call from this app's own uid is judged from the stored context. Other callers are
        // looked up by package name, and an unknown uid or unsupported platform yields false.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return Preconditions.isInstantAppContext(context);
        }
        if (AppUtils.isInstantAppSupported()) {
            String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (nameForUid != null) {
                return context.getPackageManager().isInstantApp(nameForUid);
            }
        }
        return false;
    }

    // A uid is trusted when any of its packages carries a single accepted certificate.
    public boolean isUidTrusted(int i) {
        CheckResult checkResult;
        String[] packagesForUid = f4.ContextHolder.get(context).context.getPackageManager().getPackagesForUid(i);
        // A null or empty package list ends in a failure with an empty message.
        if (packagesForUid != null && packagesForUid.length != 0) {
            checkResult = null;
            for (String str : packagesForUid) {
                try {
                    // Flag 64 requests signature data, which the single-signer test below reads.
                    PackageInfo packageInfo = f4.ContextHolder.get(context).context.getPackageManager().getPackageInfo(str, 64);
                    // The instant-app flag comes from this app's context, not from the package
                    // being checked.
                    boolean instantApp = InstantAppChecker.check(context);
                    if (packageInfo == null) {
                        checkResult = CheckResult.failure("null pkg");
                    } else if (packageInfo.signatures.length != 1) {
                        checkResult = CheckResult.failure("single cert required");
                    } else {
                        ByteSignatureCertificate byteSignatureCertificate = new ByteSignatureCertificate(packageInfo.signatures[0].toByteArray());
                        String str2 = packageInfo.packageName;
                        Lock lock = CertificateRegistry.lock;
                        // Disk reads are allowed only around each registry check, and the prior
                        // policy is restored afterwards.
                        StrictMode.ThreadPolicy threadPolicyAllowThreadDiskReads = StrictMode.allowThreadDiskReads();
                        try {
                            checkResult = CertificateRegistry.check(str2, byteSignatureCertificate, instantApp, false);
                        } finally {
                            StrictMode.setThreadPolicy(threadPolicyAllowThreadDiskReads);
                        }
                        if (checkResult.success) {
                            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                            // Flag bit 2 marks a debuggable app. Such an app that passed the first
                            // check is rejected if its certificate also passes the check with the
                            // final argument true.
                            if (applicationInfo != null && (applicationInfo.flags & 2) != 0) {
                                StrictMode.ThreadPolicy threadPolicyAllowThreadDiskReads2 = StrictMode.allowThreadDiskReads();
                                CheckResult checkResultCheck2;
                                try {
                                    checkResultCheck2 = CertificateRegistry.check(str2, byteSignatureCertificate, false, true);
                                } finally {
                                    StrictMode.setThreadPolicy(threadPolicyAllowThreadDiskReads2);
                                }
                                if (checkResultCheck2.success) {
                                    checkResult = CheckResult.failure("debuggable release cert app rejected");
                                }
                            }
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    String strValueOf = String.valueOf(str);
                    checkResult = CheckResult.failure(strValueOf.length() != 0 ? "no pkg ".concat(strValueOf) : new String("no pkg "));
                }
                // The first passing package ends the loop; otherwise the last package's failure is
                // logged and returned. For example, with packages [p1, p2] where p1 has two
                // signers and p2 passes, the result is true.
                if (checkResult.success) {
                    break;
                }
            }
        } else {
            checkResult = CheckResult.failure("");
        }
        // Failures are logged only when the tag is enabled at debug level 3, with the exception
        // attached when one is present.
        if (!checkResult.success && Log.isLoggable("GoogleCertificatesRslt", 3)) {
            Throwable th2 = checkResult.exception;
            if (th2 != null) {
                Log.d("GoogleCertificatesRslt", checkResult.getErrorMessage(), th2);
            } else {
                Log.d("GoogleCertificatesRslt", checkResult.getErrorMessage());
            }
        }
        return checkResult.success;
    }


    /**
     * Logs the intent's action at debug level, or a warning when the intent is null.
     */
    public void onUnbind(Intent intent) {
        if (intent == null) {
            getLogger().warning.warn("onUnbind called with null intent");
        } else {
            getLogger().debug.log(intent.getAction(), "onUnbind called for intent. action");
        }
    }

    /**
     * Each call creates and initializes a new Measurement and returns its logger.
     */
    public Logger getLogger() {
        Logger newInstance = Measurement.create(context, null, null).logger;
        Measurement.initialize(newInstance);
        return newInstance;
    }

    public void onRebind(Intent intent) {
        if (intent == null) {
            getLogger().warning.warn("onRebind called with null intent");
        } else {
            getLogger().debug.log(intent.getAction(), "onRebind called. action");
        }
    }

    @Override  // l2.ConfigInitializer
    public Channel createChannel(ChannelConfig channelConfig) {
        // Every call returns a new DefaultChannel over the stored context with mode 2.
        return new DefaultChannel(context, 2);
    }
}
