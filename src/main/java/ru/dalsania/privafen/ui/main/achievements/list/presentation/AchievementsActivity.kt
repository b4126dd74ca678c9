/*
 * Shows the achievement groups list. onViewCreated attaches the group adapter and makes the
 * toolbar navigate back. onScopeReady collects the view model's state flow in the given scope.
 * Each successful non-null result is passed to the adapter.
 */
package ru.dalsania.privafen.ui.main.achievements.list.presentation

import android.os.Bundle
import androidx.activity.viewModels
import app.achievements.AchievementGroups
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.privafen.common.api.ui.base.activity.BaseActivity
import ui.binding.ActivityAchievementsBinding

class AchievementsActivity :
    BaseActivity<ActivityAchievementsBinding>(ActivityAchievementsBinding::inflate) {

    override val viewModel: AchievementsViewModel by viewModels()
    private val adapter = AchievementGroupAdapter()

    override fun onScopeReady(lifecycleScope: CoroutineScope) {
        lifecycleScope.launch {
            // handleState gets only the success callback here. A null payload is skipped, so the
            // list keeps whatever it last showed.
            viewModel.getAchievements().collect { state ->
                handleState(state, onSuccess = { data: AchievementGroups? ->
                    if (data != null) renderState(data)
                })
            }
        }
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        with(binding) {
            toolbarView.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
            achievementsView.adapter = adapter
        }
    }

    private fun renderState(data: AchievementGroups) {
        // The whole group list is replaced; AdapterListUpdater handles the update.
        adapter.submitList(data.groups)
    }
}
