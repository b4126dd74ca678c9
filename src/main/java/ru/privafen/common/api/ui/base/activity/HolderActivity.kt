/*
 * Hosts one fragment chosen at runtime. newIntent puts the fragment class and an optional argument
 * Bundle into the Intent, and onViewCreated rebuilds the fragment from those extras by reflection.
 * The fragment is added only on first creation; after recreation the fragment manager restores it.
 */
package ru.privafen.common.api.ui.base.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import ru.dalsania.privafen.R
import ui.binding.ActivityHolderBinding

class HolderActivity: BaseActivity<ActivityHolderBinding>(ActivityHolderBinding::inflate) {
    override fun onViewCreated(savedInstanceState: Bundle?) {
        // If no fragment can be built from the Intent, the activity finishes instead of showing an
        // empty container.
        if (savedInstanceState == null) getFragmentFromIntent(intent)?.apply {
            supportFragmentManager.beginTransaction().replace(R.id.container,this).commit()
        }?:finish()

    }
    @Suppress("UNCHECKED_CAST")
    fun getFragmentFromIntent(intent: Intent):Fragment?{
        // A missing extra, or one that is not a Class, becomes null here, and createFragment then
        // returns null.
        val fragmentClass=(intent.extras?.get(FRAGMENT_NAME)) as? Class<Fragment>
        return createFragment(fragmentClass,intent.getBundleExtra(FRAGMENT_DATA))

    }
    // Creates the fragment through its static getInstance(Bundle) factory method
    fun createFragment(clazz: Class<Fragment>?, extras: Bundle?):Fragment?{
        return if(clazz!=null&&Fragment::class.java.isAssignableFrom(clazz)){
            try {
                // invoke gets null as its receiver, so getInstance must be truly static, such as
                // @JvmStatic in a companion; a failed lookup or call is printed and gives null.
                clazz.getMethod("getInstance", Bundle::class.java).invoke(null,extras) as? Fragment
            }catch (e: Exception){
                e.printStackTrace()
                null
            }
        }else{
            null
        }
    }
    companion object{
        const val FRAGMENT_NAME = "FRAGMENT_NAME"
        const val FRAGMENT_DATA="FRAGMENT_DATA"

        fun newIntent(context: Context, fragmentClass: Class<*>?, bundle:Bundle?): Intent {
            val intent = Intent(context,HolderActivity::class.java)
            intent.putExtra(FRAGMENT_NAME,fragmentClass)
            bundle?.also {
                intent.putExtra(FRAGMENT_DATA,it)
            }
            return intent
        }
    }

}
