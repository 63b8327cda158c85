package com.ixnetia.ocr.documents.creation.crop

/** The quad highlight of the crop image, under the name the crop animation uses. */
typealias HighLightView = views.QuadHighlightView
