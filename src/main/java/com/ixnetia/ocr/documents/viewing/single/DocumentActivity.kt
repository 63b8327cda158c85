package com.ixnetia.ocr.documents.viewing.single

import androidx.appcompat.app.AppCompatActivity

/** Shows a document's pages and their OCR text. */
class DocumentActivity : AppCompatActivity()
