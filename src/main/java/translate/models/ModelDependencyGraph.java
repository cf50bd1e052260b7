/*
 * Holds four loosely typed fields whose meaning depends on the constructor used. With the
 * no-argument constructor they back a dependency graph, which visit orders so that each node
 * follows its dependencies. With a TranslateJni, prepareRapidResponse writes three rapid-response
 * files from remote config into the model directory and then stores the paths of those found in a
 * given directory. With a Throwable, it captures the message, class name and trimmed stack, and
 * chains a new instance for each cause.
 */
package translate.models;

import com.google.android.gms.internal.mlkit_translate.zzoo;
import com.google.android.gms.internal.mlkit_translate.zzoq;
import com.google.android.gms.internal.mlkit_translate.zzor;
import com.google.android.gms.internal.mlkit_translate.zzsb;
import com.google.android.gms.internal.mlkit_translate.zzsc;
import com.google.android.gms.internal.mlkit_translate.zztc;
import com.google.android.gms.internal.mlkit_translate.zzte;
import com.google.android.gms.internal.mlkit_translate.zzva;
import com.google.android.gms.internal.mlkit_translate.zzvd;
import com.google.android.gms.internal.mlkit_translate.zzvy;
import com.google.mlkit.nl.translate.internal.TranslateJni;

import collection.SimpleMap;

import crash.StackTraceTrimmer;

import download.FileUtils;
import download.ModelNames;
import download.RemoteConfigHolder;
import download.TranslateContext;
import download.TranslateLogger;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

import model.ModelLocation;

import pool.ObjectPool;

public final class ModelDependencyGraph {
    public final Object cause;
    /**
     * In the graph use this maps each node to its list of dependencies, in prepareRapidResponse it
     * holds the fallback file path, and in the Throwable use it holds the class name.
     */
    public Object typeName;
    public Object message;
    public Serializable stackFrames;

    public ModelDependencyGraph(final TranslateJni cause) {
        this.cause = cause;
    }

    // Depth-first visit: a node is appended only after all of its dependencies.
    public final void visit(Object object, ArrayList arrayList, HashSet hashSet) {
        // Nodes already placed are skipped, so a dependency shared by two nodes appears once.
        if (arrayList.contains(object)) {
            return;
        }

        // A node still on the current path means the walk has come back to it, for example when A
        // needs B and B needs A.
        if (hashSet.contains(object)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }

        hashSet.add(object);

        // The cast relies on the no-argument constructor; nodes with no entry in the map have no
        // dependencies.
        ArrayList arrayList2 = (ArrayList) ((SimpleMap) this.typeName).get(object);
        if (arrayList2 != null) {
            for (int i = 0, size3 = arrayList2.size(); i < size3; i++) {
                visit(arrayList2.get(i), arrayList, hashSet);
            }
        }

        // Removing the node from the path before appending it means a later path that reaches it
        // finds it already placed rather than a cycle. For example, A needs B and B needs C gives
        // C, B, A.
        hashSet.remove(object);
        arrayList.add(object);
    }


    // Writes the rapid-response files for the language pair, then records which of them exist under str.
    public final void prepareRapidResponse(String str, String str2, String str3) {
        TranslateContext component = ((TranslateJni) this.cause).d;
        RemoteConfigHolder configHolder = component.config;
        File file = component.storage.getModelDir(ModelNames.modelName(str2, str3), ModelLocation.TRANSLATE, false);
        String pairKey = TranslateContext.pairKey(str2, str3);
        // An IOException from any write stops the remaining writes and is logged as a
        // RAPID_RESPONSE_COULD_NOT_BE_WRITTEN event carrying str2 and str3, not thrown; the checks
        // below still run.
        try {
            FileUtils.prepareDirectory(file);
            String nmtKey = String.format("nl_translate_rapid_response_nmt_%s", pairKey);
            Object config = configHolder.config;
            String nmtData = ((zzvy) config).zzf(nmtKey);
            TranslateContext.writeFile(file, String.format("nmt_rapid_response_%s.pb.bin", TranslateContext.pairKey(str2, str3)), nmtData);
            String pbmtKey = String.format("nl_translate_rapid_response_pbmt_%s", pairKey);
            String pbmtData = ((zzvy) config).zzf(pbmtKey);
            TranslateContext.writeFile(file, String.format("fallback_to_pb_%s.pb.bin", TranslateContext.pairKey(str2, str3)), pbmtData);
            String sttKey = String.format("nl_translate_rapid_response_stt_%s", pairKey);
            String sttData = ((zzvy) config).zzf(sttKey);
            TranslateContext.writeFile(file, String.format("stt_rapid_response_%s.pb.bin", TranslateContext.pairKey(str2, str3)), sttData);
        } catch (IOException e) {
            zztc zztcVar = new zztc();
            zztcVar.zza(str2);
            zztcVar.zzb(str3);
            zzte zzc = zztcVar.zzc();
            TranslateLogger logger = component.logger;
            zzva zzvaVar = logger.info;
            zzsc zzscVar = zzsc.RAPID_RESPONSE_COULD_NOT_BE_WRITTEN;
            zzoq zzoqVar = zzoq.ON_DEVICE_TRANSLATOR_LOAD;
            zzsb zzsbVar = new zzsb();
            zzsbVar.zze(zzc);
            zzsbVar.zzg(zzscVar);
            zzor zzorVar = new zzor();
            zzorVar.zze(zzoo.TYPE_THICK);
            zzorVar.zzj(zzsbVar.zzj());
            logger.client.zzd(zzvd.zzf(zzorVar), zzoqVar);
        }

        // These checks look under str, not the model directory written above, and each missing
        // file leaves its field null. For example, if only the nmt file is present, message gets
        // its path and the other two stay null.
        File file2 = new File(str, String.format("nmt_rapid_response_%s.pb.bin", new Object[]{TranslateContext.pairKey(str2, str3)}));
        File file3 = new File(str, String.format("fallback_to_pb_%s.pb.bin", new Object[]{TranslateContext.pairKey(str2, str3)}));
        File file4 = new File(str, String.format("stt_rapid_response_%s.pb.bin", new Object[]{TranslateContext.pairKey(str2, str3)}));
        boolean exists = file2.exists();
        String obj = null;
        this.message = exists ? file2.getPath() : null;
        this.typeName = file3.exists() ? file3.getPath() : null;
        if (file4.exists()) {
            obj = file4.getPath();
        }
        this.stackFrames = obj;
    }

    /**
     * Recurses once per cause, so the chain of instances mirrors getCause and ends with a null
     * cause at the root.
     */
    public ModelDependencyGraph(Throwable th, StackTraceTrimmer trimmer) {
        this.message = th.getLocalizedMessage();
        this.typeName = th.getClass().getName();
        this.stackFrames = trimmer.trim(th.getStackTrace());
        Throwable cause2 = th.getCause();
        this.cause = cause2 != null ? new ModelDependencyGraph(cause2, trimmer) : null;
    }

    /**
     * Sets up the containers visit reads: typeName as the node-to-dependencies map, stackFrames as
     * a list and cause as a set.
     */
    public ModelDependencyGraph() {
        this.message = new ObjectPool(10, 1);
        this.typeName = new SimpleMap();
        this.stackFrames = new ArrayList();
        this.cause = new HashSet();
    }
}
