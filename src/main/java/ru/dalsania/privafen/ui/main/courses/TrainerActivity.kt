/*
 * Shows one trainer's photo, name and description on a screen that receives the trainer as a
 * parcelable extra under the key "trainer". createIntent writes that extra and onCreate reads it
 * back, so the activity has to be started with that key, most simply through createIntent.
 */
package ru.dalsania.privafen.ui.main.courses

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ru.privafen.ui.loadImage
import ru.privafen.mobile.network.api.models.course.TrainerModel
import ui.binding.TrainerActivityBinding

class TrainerActivity : AppCompatActivity() {

    companion object {
        fun createIntent(context: Context, trainer: TrainerModel): Intent {
            val intent = Intent(context, TrainerActivity::class.java)
            intent.putExtra("trainer", trainer)
            return intent
        }
    }

    private lateinit var binding: TrainerActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TrainerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backButton.setOnClickListener { finish() }

        // The non-null assertion throws if the extra is missing or stored under another key, so a
        // launch without it crashes here.
        val trainer = intent.getParcelableExtra<TrainerModel>("trainer")!!
        binding.courseTrainerImage.loadImage(trainer.photo, false)
        binding.trainerTextBody.text = trainer.description
        binding.courseTrainerName.text = trainer.name

    }
}
