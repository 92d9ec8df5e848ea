package com.syteto.tv.ui.home
