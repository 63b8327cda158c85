package app.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/** Supplies the activity's default creation extras to a view model factory. */
fun ComponentActivity.creationExtrasProducer(): () -> CreationExtras = { defaultViewModelCreationExtras }
