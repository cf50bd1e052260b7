/*
 * Serves two unrelated roles, chosen by the constructor. Built from a TranslatorImpl, it is a Task
 * continuation that starts model downloads; built from a PackageFragmentSource, it resolves Java
 * class models to ResolvedClass descriptors. Both constructors fill the shared owner and argument
 * fields, and each method casts them back to the types its constructor stored. Calling then on a
 * resolver instance, or resolveJavaClass on a continuation, therefore fails with
 * ClassCastException.
 */
package translate.download;

import cache.ResolverCache;
import checks.NullChecks;
import collections.ListHelpers;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_translate.zzq;
import com.google.android.gms.internal.mlkit_translate.zzt;
import com.google.android.gms.internal.mlkit_translate.zzx;
import com.google.android.gms.internal.mlkit_translate.zzy;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.nl.translate.internal.TranslatorImpl;
import common.DownloadTaskRunner;
import conditions.DownloadRequirements;
import descriptors.ClassifierEntry;
import descriptors.ResolvedClass;
import javamodel.JavaClassModel;
import javapackages.LazyPackageFragment;
import javapackages.PackageClassScope;
import lookup.LookupLocation;
import model.ModelHandle;
import model.TranslationSettings;
import names.QualifiedName;
import packages.PackageFragmentSource;
import runtime.RuntimeJavaClass;
import scopes.ClassifierScope;

import java.util.Iterator;

public final class ModelDownloadContinuation implements Continuation {
    public final Object owner;
    public final Object argument;

    public ModelDownloadContinuation(TranslatorImpl owner) {
        DownloadRequirements conditions = TranslatorImpl.q;
        this.owner = owner;
        argument = conditions;
    }

    /**
     * Nested classes resolve recursively through the outer class's inner-classes scope. Top-level
     * classes resolve through the first package fragment of their parent package name, and null is
     * returned when any step finds nothing.
     */
    public final ResolvedClass resolveJavaClass(JavaClassModel javaClass) {
        QualifiedName fqName = javaClass.fqName();
        if (fqName != null) {
            javaClass.originKind();
        }
        RuntimeJavaClass parentClass = javaClass.outerClass();
        ResolvedClass result = null;
        if (parentClass != null) {
            // Nested classes are looked up in the scope of their outer class.
            ResolvedClass parentResult = resolveJavaClass(parentClass);
            ClassifierScope parentData;
            if (parentResult != null) {
                parentData = parentResult.innerClassesScope();
            } else {
                parentData = null;
            }
            ClassifierEntry member;
            if (parentData != null) {
                member = parentData.findClassifier(javaClass.getName(), LookupLocation.FROM_JAVA_LOADER);
            } else {
                member = null;
            }
            // A classifier that is not a ResolvedClass counts as not found.
            return member instanceof ResolvedClass ? (ResolvedClass) member : result;
        }
        if (fqName == null) {
            return null;
        }
        PackageFragmentSource owner = (PackageFragmentSource) this.owner;
        QualifiedName parent = fqName.parent();
        NullChecks.checkExpressionValue(parent, "fqName.parent()");
        // Only the first fragment is searched, and a package with no fragments gives null.
        LazyPackageFragment fragment = ListHelpers.firstOrNull(owner.fragmentsFor(parent));
        if (fragment != null) {
            PackageClassScope javaScope = fragment.packageScope.javaScope;
            javaScope.getClass();
            result = javaScope.findClassByJavaClass(javaClass.getName(), javaClass);
        }
        return result;
    }

    public ModelDownloadContinuation(PackageFragmentSource owner) {
        ResolverCache defaultArgument = ResolverCache.EMPTY;
        this.owner = owner;
        argument = defaultArgument;
    }

    /**
     * The incoming task is not read. This must run on the DownloadTaskRunner handler thread,
     * because checkHandlerThread throws otherwise.
     */
    @Override
    public final Object then(Task task) {
        TranslatorImpl translator = (TranslatorImpl) this.owner;
        DownloadRequirements conditions = (DownloadRequirements) this.argument;
        translator.getClass();
        Preconditions.checkHandlerThread(DownloadTaskRunner.getInstance().handler);
        zzq taskList = new zzq();
        TranslationSettings options = translator.i;
        String sourceLang = options.sourceLanguage;
        zzt tag = LanguageModels.LANGUAGE_TABLE;
        String targetLang = options.targetLanguage;
        zzy languages;
        if (sourceLang.equals(targetLang)) {
            languages = zzy.zzj();
        } else {
            zzx builder = new zzx();
            // English is never passed to the builder. For "fr" to "en" only "fr" is added via zzc,
            // while "fr" to "de" passes both; equal languages take zzy.zzj() instead.
            if (!sourceLang.equals("en")) {
                builder.zzc(sourceLang);
            }
            if (!targetLang.equals("en")) {
                builder.zzc(targetLang);
            }
            languages = builder.zzd();
        }
        Iterator iterator = languages.zzd_3();
        while (iterator.hasNext()) {
            String languageTag = (String) iterator.next();
            ModelHandle handle = new ModelHandle(languageTag);
            // Each tag gets its downloader from the manager with the flag true and downloads under
            // the stored DownloadRequirements.
            taskList.zzc(((ModelDownloadManager) translator.j.get()).downloaderFor(handle, true).download(conditions));
        }
        // The returned task completes when every download task completes and fails if any of them
        // fails. An empty list gives an already completed task.
        return Tasks.whenAll(taskList.zzd());
    }
}
