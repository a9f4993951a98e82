/*
 * Inflates a view binding and obtains a ViewModel by reading the subclass's generic type arguments
 * through reflection, then turns the ViewModel's two loading LiveData streams into loading-dialog
 * calls. onCreate builds the binding and registers a provider for its root before super.onCreate,
 * then starts both observers. initView runs initViewModel and then initData. The reflection only
 * works when the concrete activity extends this class directly with concrete type arguments.
 */
package com.fenribex.ai.module.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import binding.LayoutBinding
import com.fenribex.ai.module.common.base.view.ViewProvider
import com.ws.libs.common.widget.dialog.CommonLoadingDialog
import java.lang.reflect.ParameterizedType

/**
 * Type argument order matters: index 0 is read as the binding class and index 1 as the ViewModel
 * class.
 */
abstract class BaseViewModelActivity<VB : LayoutBinding, VM : BaseViewModel> : BaseActivity() {

    /**
     * Set in initBinding at the start of onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    @Suppress("UNCHECKED_CAST")
    val viewModel: VM by lazy {
        // Created on first access, which is the first observe call in onCreate. Scoped to this
        // activity through ViewModelProvider(this).
        ViewModelProvider(this).get(getViewModelClass())
    }

    @Suppress("UNCHECKED_CAST")
    private fun getViewModelClass(): Class<VM> {
        // 获取当前类的泛型父类（VB [bind], VM [viewModel]）
        val superType = this::class.java.genericSuperclass as ParameterizedType
        // genericSuperclass is only the direct superclass. For LoginActivity :
        // BaseViewModelActivity<ActivityLoginBinding, LoginViewModel>() the arguments are
        // [ActivityLoginBinding, LoginViewModel], so index 1 gives LoginViewModel. An intermediate
        // generic subclass makes the casts fail.
        return superType.actualTypeArguments[1] as Class<VM>
    }

    private fun initBinding() {
        // ① 父类：ParameterizedType（泛型类）
        val parameterizedType = javaClass.genericSuperclass as ParameterizedType
        // ② 拿到第一个泛型参数的 Class，例如：ActivityLoginBinding.class
        val vbClass = parameterizedType.actualTypeArguments[0] as Class<VB>
        // ③ 调用 inflate(LayoutInflater)
        // ActivityLoginBinding.inflate(layoutInflater)
        val inflateMethod = vbClass.getMethod("inflate", LayoutInflater::class.java)
        // inflate is static on generated binding classes, so the receiver is null.
        binding = inflateMethod.invoke(null, layoutInflater) as VB
        // 注入Activity布局
        val viewProvider = object : ViewProvider {
            override fun get(
                inflater: LayoutInflater,
                parent: ViewGroup?,
                attachToParent: Boolean,
            ): View {
                // Ignores inflater, parent and attachToParent and always returns the same already
                // inflated root.
                return binding.root
            }
        }
        setViewProvider(viewProvider)
    }

    /**
     * [initView] 建议在该方法内部布局初始化事件，而不是[initData]
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Runs the base setup first, then initViewModel, then initData, so data setup can rely on
        // the observers and fields created in initViewModel.
        super.initView(savedInstanceState)
        initViewModel()
        initData()
    }

    /**
     * ViewModel 初始化
     */
    open fun initViewModel() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so that binding and view provider already exist when the base
        // class's creation runs.
        initBinding()
        super.onCreate(savedInstanceState)

        // Observed with the activity as lifecycle owner, so states arrive only while it is started
        // and the observer is removed on destroy.
        viewModel.loadingState.observe(this) { state ->
            when (state) {
                is LoadingState.Show -> {
                    showLoading(
                        text = state.text,
                        tip = state.tip,
                        isShowClose = state.isShowClose,
                        onCloseClick = state.onCloseClick,
                        delayMs = state.delayMs,
                        isCancelAble = state.isCancelAble,
                        onDissmiss = state.onDissmiss,
                    )
                }
                is LoadingState.Hide -> {
                    hideLoading()
                }
                is LoadingState.Update -> {
                    // 1 更新 title
                    setLoadingTitle(state.text)
                    // 2 更新 tip（反射修改，安全）
                    if (state.tip != null) {
                        // Errors here never reach the ViewModel, and a failed lookup just leaves
                        // the old tip showing.
                        try {
                            // The dialog is BaseActivity's private lazy loadingDialog, read through
                            // its private getter. Any failure is swallowed and the tip stays
                            // unchanged.
                            val clazz = BaseActivity::class.java
                            // The name is the JVM getter Kotlin generates for a property called
                            // loadingDialog. Renaming that property raises NoSuchMethodException,
                            // which the catch swallows.
                            val getter = clazz.getDeclaredMethod("getLoadingDialog")
                            getter.isAccessible = true
                            val dialog = getter.invoke(this) as CommonLoadingDialog
                            // 经 setter 修改 tip，显示中的弹窗随之刷新
                            dialog.tip = state.tip
                        } catch (_: Exception) {
                        }
                    }
                }
            }
        }

        // LoopLoadingState.Hide calls the same hideLoading as LoadingState.Hide.
        viewModel.loopLoadingState.observe(this, Observer { state ->
            when (state) {
                is LoopLoadingState.Show -> {
                    // 轮播内容弹窗
                    showLoopLoading(
                        text = state.text,
                        tipList = state.tipList,
                        isShowClose = state.isShowClose,
                        onCloseClick = state.onCloseClick,
                        delayMs = state.delayMs,
                        updateTime = state.updateTime,
                        isCancelAble = state.isCancelAble
                    )
                }

                is LoopLoadingState.Hide -> {
                    // 隐藏弹窗
                    hideLoading()
                }
            }
        })

    }

    /**
     * [initData] 数据初始化，在 [initViewModel] 之后调用
     */
    open fun initData() {}
}
