package app.ocr.functions;

import lang.Lambda;

public interface Response extends Lambda {
}
