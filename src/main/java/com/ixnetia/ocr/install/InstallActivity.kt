package com.ixnetia.ocr.install

import androidx.appcompat.app.AppCompatActivity

/** Offers to install the first OCR language. */
class InstallActivity : AppCompatActivity()
