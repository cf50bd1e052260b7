/*
 * Holds one class that acts as a Sentry logger writing to standard output, builds an object from
 * the first of a sorted set of registered entries, and carries a companion of static helpers. The
 * companion covers several areas: an activity-result launcher for Compose, bounds of layout nodes,
 * insertion and removal of key/value pairs in flat arrays, JVM-style signature strings built from
 * Kotlin descriptors, Material shape and elevation setup, and small parsing and settings checks.
 * Most helpers stand alone, but a few call one another: l relies on t to find the root, o relies
 * on n, and n formats every type through y.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.activity

import android.content.Context
import android.view.View
import androidx.activity.compose.ActivityResultLauncherHolder
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.text.DefaultCursorThickness
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.unit.Density
import androidx.core.view.ViewCompat
import app.lorbevio.android.network.APIData
import com.google.android.gms.common.internal.Preconditions
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import io.sentry.ILogger
import io.sentry.SentryLevel
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Collections
import java.util.UUID
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyGetterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaStaticClassScope
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeUtils

/**
 * Every log overload prints with println and isEnabled returns true for every level, so nothing is
 * filtered by level.
 */
class r : kc.e_2, ILogger, io.sentry.g0_2 {
    override fun log(
        sentryLevel: SentryLevel,
        throwable: Throwable?,
        message: String,
        vararg args: Any?
    ) {
        // Without a throwable this goes to the message-and-arguments overload. Otherwise the
        // output is the level, the formatted message, the throwable's toString and its full stack
        // trace, which printStackTrace captures into a StringWriter.
        if (throwable == null)
            log(sentryLevel, message, *args)
        else
            println("$sentryLevel: ${String.format(message, *args)} \n ${throwable.toString()}\n${
                StringWriter().also { writer ->
                    throwable.printStackTrace(PrintWriter(writer))
                }.toString()
            }")
    }

    /**
     * Here the message is the format string and the throwable's toString is its only argument, so
     * a %s in the message receives the throwable text. Without a throwable, the call resolves to
     * the vararg overload with no arguments.
     */
    override fun log(sentryLevel: SentryLevel, message: String, throwable: Throwable?) {
        if (throwable == null)
            log(sentryLevel, message)
        else
            println(
                "$sentryLevel: ${String.format(
                    message,
                    throwable.toString()
                )}\n${
                    StringWriter().also { writer ->
                        throwable.printStackTrace(PrintWriter(writer))
                    }.toString()
                }"
            )
    }

    override fun c(transaction: io.sentry.n0_2?): List<Any?>? {
        return null
    }

    override fun e(transaction: io.sentry.n0_2?) {
    }

    override fun close() {

    }

    override fun create(container: kc.b_2): Any {
        val key = kc.y_2.a(be.a_2::class.java)
        // The container must be a kc.z_2; any other implementation fails here with
        // ClassCastException.
        val restrictedContainer = container as kc.z_2
        // The result is copied into an ArrayList so it can be sorted in place without touching the
        // set the container returned.
        val componentSet = restrictedContainer.d(key)
        val delegateCreators = ArrayList(componentSet)
        // Throws IllegalStateException when nothing is registered under the key, which also keeps
        // the index-0 read below in range.
        Preconditions.checkState(
            !delegateCreators.isEmpty(),
            "No delegate creator registered."
        )
        // The comparator be.c_2.a decides which entry wins, because only index 0 is used after
        // sorting and every other entry is ignored.
        Collections.sort(delegateCreators, be.c_2.a)
        val context = restrictedContainer.a(Context::class.java)
        val creator = delegateCreators[0] as be.a_2
        return be.e_2(context, creator)
    }

    /**
     * String.format uses the default locale, and a specifier without a matching argument throws
     * MissingFormatArgumentException.
     */
    override fun log(sentryLevel: SentryLevel, message: String, vararg args: Any?) {
        println("$sentryLevel: ${String.format(message, *args)}")
    }

    override fun isEnabled(sentryLevel: SentryLevel?): Boolean {
        return true
    }

    companion object {
        /**
         * f and g are two separate instances of r. The class has no fields, so either one behaves
         * the same.
         */
        @JvmField
        val f: r = androidx.activity.r()

        @JvmField
        val g: r = androidx.activity.r()

        @JvmStatic
        @Composable
        fun <I, O> A(
            contract: ActivityResultContract<I, O>,
            onResult: (O) -> Unit
        ): ManagedActivityResultLauncher<I, O> {
            // rememberUpdatedState lets the launcher and the registered callback see the newest
            // contract and lambda without registering again on every recomposition.
            val currentContract = rememberUpdatedState(contract)
            val callback = rememberUpdatedState(onResult)
            // rememberSaveable keeps the same random key across recreation, so the registry can
            // match a pending result to this call site when the result comes back.
            val key = rememberSaveable { UUID.randomUUID().toString() }
            val activityResultRegistryOwner = LocalActivityResultRegistryOwner.current
            // Throws IllegalStateException when the composition supplies no registry owner.
            checkNotNull(activityResultRegistryOwner) {
                "No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner"
            }
            val activityResultRegistry = activityResultRegistryOwner.activityResultRegistry
            val launcherHolder = remember { ActivityResultLauncherHolder<I>() }
            // Both holder and launcher are remembered, so callers get the same launcher object on
            // every recomposition while the real registration inside the holder may be swapped.
            val realLauncher = remember { ManagedActivityResultLauncher(launcherHolder, currentContract) }
            // The effect re-runs when the registry, the saved key or the contract instance
            // changes. Each re-run unregisters the old registration in onDispose before
            // registering again, so one key never holds two registrations from here.
            DisposableEffect(activityResultRegistry, key, contract) {
                val registeredLauncher = activityResultRegistry.register(key, contract) {
                    // Reads callback.value at delivery time, so the newest onResult runs even
                    // though registration happened earlier.
                    callback.value(it)
                }
                launcherHolder.launcher = registeredLauncher
                onDispose {
                    registeredLauncher.unregister()
                }
            }
            return realLauncher
        }

        @JvmStatic
        fun B(modifier: Modifier): Modifier =
            modifier.graphicsLayer(
                scaleX = 0.55f,
                scaleY = 0.5f
            )

        @JvmStatic
        fun <T> C(element: T): MutableSet<T> = Collections.singleton(element)

        @JvmStatic
        fun <T> D(vararg elements: T): Set<T> {
            // toSet collapses duplicates and keeps first-occurrence order, for example D(1, 2, 1)
            // gives {1, 2}.
            return if (elements.size > 0)
                elements.toSet()
            else
                emptySet()
        }

        @JvmStatic
        fun E(view: View) {
            val background = view.background
            // Views whose background is not a MaterialShapeDrawable are left untouched.
            if (background is MaterialShapeDrawable) {
                F(view, background)
            }
        }

        @JvmStatic
        fun F(view: View, drawable: MaterialShapeDrawable) {
            // When the overlay is off, the drawable's parent elevation is not updated at all.
            if (drawable.isElevationOverlayEnabled) {
                var parent = view.parent
                // Sum the elevation of every ancestor view
                var elevation = 0f
                // The walk stops at the first parent that is not a View, such as the window root,
                // or at null. For example, ancestors with elevations 2 and 4 give 6.
                while (parent is View) {
                    elevation += ViewCompat.getElevation(parent)
                    parent = parent.parent
                }
                drawable.setParentAbsoluteElevation(elevation)
            }
        }

        // Bits of defaults: 1 starts the thread, 8 drops the name, 0x10 drops the priority
        @JvmStatic
        fun G(
            name: String?,
            priority: Int,
            block: () -> Unit,
            defaults: Int
        ) {
            val start = defaults and 1 != 0
            val threadName = if (defaults and 8 != 0) null else name
            // With bit 0x10 set the priority becomes -1, which the check below skips, so the
            // thread keeps its default priority.
            val threadPriority = if (defaults and 0x10 != 0) -1 else priority
            block.also {
                val thread = we.a_2(it)
                // Only positive priorities are applied, so 0 or the -1 marker leave the priority
                // as it is.
                if (threadPriority > 0)
                    thread.setPriority(threadPriority)
                if (threadName != null)
                    thread.setName(threadName)
                // Without bit 1 the thread is configured but never started, and it is not returned
                // to the caller.
                if (start)
                    thread.start()
            }
        }

        // Reads the bits as an unsigned 64-bit value
        @JvmStatic
        fun H(l: Long): Double {
            // Shifting right by 11 without sign gives a non-negative 53-bit value that converts to
            // double exactly. Multiplying by 2048 restores the shift and the low 11 bits are added
            // back. For example, -1 gives (2^53 - 1) * 2048 + 2047 = 2^64 - 1, which rounds to
            // about 1.8446744073709552E19.
            return (l ushr 11).toDouble() * 2048 + (l and 2047L)
        }

        @JvmStatic
        fun I(minLines: Int, maxLines: Int) {
            // Both checks throw IllegalArgumentException. For example, (0, 5) fails here and (3,
            // 2) fails the next check.
            require(minLines > 0 && maxLines > 0) {
                "both minLines $minLines and maxLines $maxLines must be greater than zero"
            }
            require(minLines <= maxLines) {
                "minLines $minLines must be less than or equal to maxLines $maxLines"
            }
        }

        @JvmStatic
        fun g(
            density: Density,
            offset: Int,
            transformedText: TransformedText,
            textLayoutResult: TextLayoutResult?,
            isRtl: Boolean,
            width: Int
        ): Rect {
            // The offset is in the original text and is mapped into the transformed text before
            // the lookup. With no layout result, the cursor uses Rect.Zero, so it sits at the left
            // edge with zero height.
            val bounds = textLayoutResult
                ?.getCursorRect(transformedText.offsetMapping.originalToTransformed(offset))
                ?: Rect.Zero

            val thicknessPx = with(density) {
                DefaultCursorThickness.roundToPx()
            }
            val rawLeft = bounds.left

            // In RTL the horizontal position is mirrored against width. For example, width 100,
            // rawLeft 10 and thickness 2 give 88..90, while LTR gives 10..12. Only the left edge
            // of the layout's rect is used, and the right edge always comes from the thickness.
            val left = if (isRtl) width - rawLeft - thicknessPx else rawLeft
            val right = if (isRtl) width - rawLeft else thicknessPx + rawLeft

            return Rect(
                left = left,
                top = bounds.top,
                right = right,
                bottom = bounds.bottom
            )
        }

        @JvmStatic
        fun h(
            oldContentTypes: Array<Any?>,
            i: Int,
            key: Any?,
            value: Any?
        ): Array<Any?> {
            // Inserts a key/value pair at index i by shifting every element from i two places
            // right. For example, [a, b, c, d] with i = 2 gives [a, b, k, v, c, d]. i must be
            // within 0..size, else copyInto throws.
            val newArray = arrayOfNulls<Any?>(oldContentTypes.size + 2)

            oldContentTypes.copyInto(newArray, endIndex = i)
            // This is the slot needed for the new added key and value.
            oldContentTypes.copyInto(newArray, i + 2, i, oldContentTypes.size)

            newArray[i] = key
            newArray[i + 1] = value

            return newArray
        }

        @JvmStatic
        fun i(
            oldContentTypes: Array<Any?>,
            i: Int
        ): Array<Any?> {
            // Removes the pair at i and i + 1. For example, [a, b, k, v, c, d] with i = 2 gives
            // [a, b, c, d]. The array needs at least two elements and i + 2 must not exceed its
            // size.
            val newArray = arrayOfNulls<Any?>(oldContentTypes.size - 2)

            oldContentTypes.copyInto(newArray, endIndex = i)
            oldContentTypes.copyInto(newArray, i, i + 2, oldContentTypes.size)

            return newArray
        }

        @JvmStatic
        fun j(
            oldContentTypes: Array<Any?>,
            i: Int
        ): Array<Any?> {
            // Removes only the single element at i and shifts the tail left by one. For example,
            // [a, b, c] with i = 1 gives [a, c].
            val newArray = arrayOfNulls<Any>(oldContentTypes.size - 1)

            oldContentTypes.copyInto(newArray, endIndex = i)
            oldContentTypes.copyInto(newArray, i, i + 1, oldContentTypes.size)

            return newArray
        }

        @JvmStatic
        fun k(coordinates: LayoutCoordinates): Rect {
            // With a parent, the bounds are given in the parent's space and clipped, because the
            // clip flag is true. A root node has no parent, so it reports its own size from the
            // origin.
            val parent = coordinates.parentLayoutCoordinates
            return if (parent != null) {
                parent.localBoundingBoxOf(coordinates, true)
            } else {
                Rect(
                    0f,
                    0f,
                    coordinates.size.width.toFloat(),
                    coordinates.size.height.toFloat()
                )
            }
        }

        @JvmStatic
        fun l(layoutCoordinates: LayoutCoordinates): Rect {
            // t returns the same root for both calls here. Its size sets the clamp range, and its
            // localToWindow maps the corners into the window.
            val rootCoordinates = t(layoutCoordinates)
            val bounds = t(layoutCoordinates)
                .localBoundingBoxOf(layoutCoordinates, true)

            val maxX = rootCoordinates.size.width.toFloat()
            val maxY = rootCoordinates.size.height.toFloat()

            // Clamping keeps the box inside the root. For example, left -10 and right 50 with a
            // root width of 40 become 0 and 40.
            val left = bounds.left.coerceIn(0f, maxX)
            val top = bounds.top.coerceIn(0f, maxY)
            val right = bounds.right.coerceIn(0f, maxX)
            val bottom = bounds.bottom.coerceIn(0f, maxY)

            // A box with no width or height after clamping, such as one lying wholly outside the
            // root, returns Rect.Zero.
            if (left == right || top == bottom) {
                return Rect.Zero
            }

            // All four corners are mapped because window transforms may rotate or scale. The
            // result is the axis-aligned box around them, built from the minimum and maximum x and
            // y. Each array has four elements, so minOrNull and maxOrNull always have a value.
            val topLeft = rootCoordinates.localToWindow(Offset(left, top))
            val topRight = rootCoordinates.localToWindow(Offset(right, top))
            val bottomRight = rootCoordinates.localToWindow(Offset(right, bottom))
            val bottomLeft = rootCoordinates.localToWindow(Offset(left, bottom))

            return Rect(
                floatArrayOf(
                    topLeft.x,
                    topRight.x,
                    bottomLeft.x,
                    bottomRight.x
                ).minOrNull()!!,
                floatArrayOf(
                    topLeft.y,
                    topRight.y,
                    bottomLeft.y,
                    bottomRight.y
                ).minOrNull()!!,
                floatArrayOf(
                    topLeft.x,
                    topRight.x,
                    bottomLeft.x,
                    bottomRight.x
                ).maxOrNull()!!,
                floatArrayOf(
                    topLeft.y,
                    topRight.y,
                    bottomLeft.y,
                    bottomRight.y
                ).maxOrNull()!!
            )
        }

        // Freezes the builder's backing map so the set becomes read-only
        @JvmStatic
        fun m(builder: ue.f_2): ue.f_2 {
            val backing = builder.i
            backing.c()
            backing.t = true
            // Returns the same builder instance after changing its backing map in place.
            return builder
        }

        // Bit 1 of flags appends the return type, bit 2 the name
        @JvmStatic
        fun n(
            function: FunctionDescriptor,
            flags: Int
        ): String {
            val includeReturnType = flags and 1 != 0
            val includeName = flags and 2 != 0
            val signature = StringBuilder()
            if (includeName) {
                // Constructors are named <init>, and every other function uses its declared name.
                val name =
                    if (function is ConstructorDescriptor)
                        "<init>"
                    else
                        function.name.asString()
                signature.append(name)
            }
            signature.append("(")

            val extensionReceiverParameter = function.extensionReceiverParameter
            // The extension receiver's type comes before the value parameter types inside the
            // parentheses, and every type is appended as whatever y returns.
            if (extensionReceiverParameter != null) {
                signature.append(y(extensionReceiverParameter.type))
            }

            for (valueParameter in function.valueParameters) {
                signature.append(y(valueParameter.type))
            }

            signature.append(")")

            if (includeReturnType) {
                // The return part is V for constructors and for a non-nullable Unit return, except
                // on property getters, which get y of their type. returnType!! throws when the
                // descriptor has no resolved return type.
                val isVoid = if (function is ConstructorDescriptor) {
                    true
                } else {
                    KotlinBuiltIns.isUnit(function.returnType!!) &&
                        !TypeUtils.isNullableType(function.returnType!!) &&
                        function !is PropertyGetterDescriptor
                }
                if (isVoid) {
                    signature.append("V")
                } else {
                    signature.append(y(function.returnType!!))
                }
            }
            return signature.toString()
        }

        @JvmStatic
        fun o(descriptor: CallableDescriptor): String? {
            // Returns null for local declarations, members whose owner is not a class, owners with
            // special names such as anonymous ones, and callables whose original is not a simple
            // function, such as constructors.
            if (DescriptorUtils.isLocal(descriptor)) {
                return null
            }

            val owner = descriptor.containingDeclaration as? ClassDescriptor ?: return null
            if (owner.name.isSpecial) {
                return null
            }

            val original = descriptor.original as? SimpleFunctionDescriptor ?: return null
            // Passes the original descriptor's signature with flags 3, so both the name and the
            // return type are included.
            return q_2.I(owner, n(original, 3))
        }

        @JvmStatic
        fun p(classPath: String, patterns: List<String>): Boolean {
            // This early return yields the same false that any would give for an empty list.
            if (patterns.isEmpty()) return false

            return patterns.any { pattern ->
                classPath.contains(pattern) || try {
                    classPath.matches(pattern.toRegex())
                } catch (e: Exception) {
                    false
                }
            }
        }

        @JvmStatic
        fun q(fontSize: String): Int? {
            val floatSize: Int? = try {
                // Float parsing truncates toward zero and clamps to the Int range. For example,
                // "12.7" gives 12, "-3.9" gives -3 and "3e10" gives Int.MAX_VALUE.
                val fSize = fontSize.toFloat().toInt()
                fSize
            } catch (e: NumberFormatException) {
                // If it's not a float, try to parse it as an int.
                fontSize.toIntOrNull()
            }
            return floatSize
        }

        @JvmStatic
        fun r(
            valueParameters: ArrayList<KotlinType>,
            oldValueParameters: List<ValueParameterDescriptor>,
            newOwner: CallableDescriptor
        ): ArrayList<ValueParameterDescriptor> =
            valueParameters.zip(oldValueParameters).mapTo(ArrayList()) { (type, oldParameter) ->
                ValueParameterDescriptorImpl(
                    newOwner,
                    null,
                    oldParameter.index,
                    oldParameter.annotations,
                    oldParameter.name,
                    type,
                    oldParameter.declaresDefaultValue(),
                    oldParameter.isCrossinline,
                    oldParameter.isNoinline,
                    if (oldParameter.varargElementType != null)
                        DescriptorUtilsKt.getModule(newOwner).builtIns.getArrayElementType(type)
                    else
                        null,
                    oldParameter.source
                )
            }

        @JvmStatic
        fun s(cornerFamily: Int): CornerTreatment {
            // 0 gives rounded corners, 1 gives cut corners, and any other value falls back to
            // rounded.
            return when (cornerFamily) {
                0 -> RoundedCornerTreatment()
                1 -> CutCornerTreatment()
                else -> RoundedCornerTreatment()
            }
        }

        @JvmStatic
        fun t(root: LayoutCoordinates): LayoutCoordinates {
            var rootParent: LayoutCoordinates?
            var rootCoordinates: LayoutCoordinates = root
            // Climbs parentLayoutCoordinates to the topmost node. When that node is a
            // NodeCoordinator, it then follows wrappedBy to the outermost coordinator, whose
            // sequence always contains at least the starting one.
            do {
                rootParent = rootCoordinates.parentLayoutCoordinates
                if (rootParent != null) {
                    rootCoordinates = rootParent
                }
            } while (rootParent != null)
            return (rootCoordinates as? NodeCoordinator)?.let { coordinator ->
                generateSequence(coordinator) { coordinatorParent ->
                    coordinatorParent.wrappedBy
                }.lastOrNull() ?: coordinator
            } ?: rootCoordinates
        }

        @JvmStatic
        fun u(descriptor: ClassDescriptor): LazyJavaStaticClassScope? {
            // Picks the first supertype that is a class or enum class, skipping Any and
            // interfaces, and returns null when there is none.
            val superclass = descriptor.defaultType.constructor.supertypes.firstNotNullOfOrNull { supertype ->
                if (KotlinBuiltIns.isAnyOrNullableAny(supertype)) {
                    null
                } else {
                    supertype.constructor.declarationDescriptor?.takeIf {
                        DescriptorUtils.isClassOrEnumClass(it)
                    } as ClassDescriptor?
                }
            } ?: return null
            // Recurses up the superclass chain until a static scope of type
            // LazyJavaStaticClassScope is found. The chain ends at a class with no class
            // supertype, which returns null.
            return (superclass.staticScope as? LazyJavaStaticClassScope) ?: u(superclass)
        }

        @JvmStatic
        fun v(list: List<*>?): Boolean {
            return !list.isNullOrEmpty()
        }

        @JvmStatic
        fun w(context: Context): Boolean {
            // Creates the shared APIData instance on first use, so later calls reuse the same
            // object and its settings.
            if (APIData.instance == null) {
                APIData.instance = APIData()
            }
            val instance = APIData.instance ?: APIData()
            val settings = instance.getSettings(context)
            val subscriptionAddOns =
                    settings?.billing?.subscription_add_ons
            var result = false
            if (subscriptionAddOns != null) {
                val customerSupportModules = settings.billing.subscription_add_ons.customer_support_modules
                // Returns true only when the add-ons exist, the support modules' status is 1 and
                // at least one module entry has module_status 1. The loop checks every entry
                // without stopping early, and a null settings or add-ons object gives false.
                if (customerSupportModules.status != null && customerSupportModules.status == 1) {
                    if (customerSupportModules.data != null && customerSupportModules.data.size > 0) {
                        for (dataCustomerSupportModules in customerSupportModules.data) {
                            if (dataCustomerSupportModules.module_status != null && dataCustomerSupportModules.module_status == 1) {
                                result = true
                            }
                        }
                    }
                }
            }
            return result
        }

        @JvmStatic
        fun x(value: Int?): Boolean {
            // null and every value other than 1 give false.
            return value != null && value == 1
        }

        @JvmStatic
        fun y(type: KotlinType): ng.n_2 {
            // The result of lb.e_2.v is cast to ng.n_2, which throws ClassCastException if another
            // type comes back.
            return lb.e_2.v(type, ng.w_2.k, sh.c_2.b_4) as ng.n_2
        }

        @JvmStatic
        fun z(coordinates: LayoutCoordinates): Offset =
            coordinates.localToRoot(Offset.Zero)
    }
}
