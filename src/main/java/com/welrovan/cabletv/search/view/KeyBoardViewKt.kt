package com.welrovan.cabletv.search.view
